package res;

// Resource ids under the names the code reads (generated).
public final class StyleIds {
    public static final int dialog = com.jalratix.fangyouquan.R.style.dialog;
}
