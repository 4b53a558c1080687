package app.update;

// Resource ids under the names the code reads (generated).
public final class UpgradeThemeIds {
    public static final int dialogTheme = com.jalratix.fangyouquan.R.style.dialogTheme;
}
