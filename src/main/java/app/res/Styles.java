package app.res;

// Resource ids under the names the code reads (generated).
public final class Styles {
    public static final int CopyTextDialogTheme = com.jalratix.fangyouquan.R.style.CopyTextDialogTheme;
    public static final int CouponSheetTheme = com.jalratix.fangyouquan.R.style.CouponSheetTheme;
    public static final int dialog_theme = com.jalratix.fangyouquan.R.style.dialog_theme;
}
