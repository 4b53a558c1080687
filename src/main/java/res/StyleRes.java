package res;

// Resource ids under the names the code reads (generated).
public final class StyleRes {
    public static final int dialogTheme = com.jalratix.fangyouquan.R.style.dialogTheme;
}
