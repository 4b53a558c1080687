package res;

// Resource ids under the names the code reads (generated).
public final class TextRes {
    public static final int commissionPlanTitle = com.jalratix.fangyouquan.R.string.commissionPlanTitle;
    public static final int estateParamTitle = com.jalratix.fangyouquan.R.string.estateParamTitle;
}
