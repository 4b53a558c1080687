package app.res;

// Resource ids under the names the code reads (generated).
public final class AttrIds {
    public static final int shareDialogTheme = com.jalratix.fangyouquan.R.attr.shareDialogTheme;
}
