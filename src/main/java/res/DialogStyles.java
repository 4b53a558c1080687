package res;

// Resource ids under the names the code reads (generated).
public final class DialogStyles {
    public static final int dialogTransparent = com.jalratix.fangyouquan.R.style.dialogTransparent;
}
