package res;

// Resource ids under the names the code reads (generated).
public final class Styles {
    public static final int dialogStyle = com.jalratix.fangyouquan.R.style.dialogStyle;
}
