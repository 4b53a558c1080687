package res;

// Resource ids under the names the code reads (generated).
public final class StringRes {
    public static final int addSuccess = com.jalratix.fangyouquan.R.string.addSuccess;
    public static final int complaintTitle = com.jalratix.fangyouquan.R.string.complaintTitle;
    public static final int leaveMsg = com.jalratix.fangyouquan.R.string.leaveMsg;
}
