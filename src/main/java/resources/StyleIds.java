package resources;

// Resource ids under the names the code reads (generated).
public final class StyleIds {
    public static final int dialogStyle = com.jalratix.fangyouquan.R.style.dialogStyle;
}
