package res;

// Resource ids under the names the code reads (generated).
public final class AppColors {
    public static final int statusBar = com.jalratix.fangyouquan.R.color.statusBar;
}
