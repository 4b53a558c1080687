package res;

// Resource ids under the names the code reads (generated).
public final class DialogTheme {
    public static final int style = com.jalratix.fangyouquan.R.style.style;
}
