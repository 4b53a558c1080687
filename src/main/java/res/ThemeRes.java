package res;

// Resource ids under the names the code reads (generated).
public final class ThemeRes {
    public static final int chipText = com.jalratix.fangyouquan.R.style.chipText;
    public static final int searchDialog = com.jalratix.fangyouquan.R.style.searchDialog;
}
