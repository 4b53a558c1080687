package app.res;

// Resource ids under the names the code reads (generated).
public final class Backgrounds {
    public static final int disabled = com.jalratix.fangyouquan.R.drawable.disabled;
    public static final int enabled = com.jalratix.fangyouquan.R.drawable.enabled;
}
