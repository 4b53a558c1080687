package res;

// Resource ids under the names the code reads (generated).
public final class ThemeIds {
    public static final int dialogTheme = com.jalratix.fangyouquan.R.style.dialogTheme;
    public static final int messageDialog = com.jalratix.fangyouquan.R.style.messageDialog;
}
