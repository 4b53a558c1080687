package res;

// Resource ids under the names the code reads (generated).
public final class Colors {
    public static final int textPrimary = com.jalratix.fangyouquan.R.color.textPrimary;
    public static final int textSecondary = com.jalratix.fangyouquan.R.color.textSecondary;
}
