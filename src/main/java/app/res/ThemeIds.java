package app.res;

// Resource ids under the names the code reads (generated).
public final class ThemeIds {
    public static final int dialogTheme = com.jalratix.fangyouquan.R.style.dialogTheme;
}
