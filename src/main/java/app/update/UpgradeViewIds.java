package app.update;

// Resource ids under the names the code reads (generated).
public final class UpgradeViewIds {
    public static final int cancel = com.jalratix.fangyouquan.R.id.cancel;
    public static final int confirm = com.jalratix.fangyouquan.R.id.confirm;
    public static final int content = com.jalratix.fangyouquan.R.id.content;
    public static final int progress = com.jalratix.fangyouquan.R.id.progress;
    public static final int title = com.jalratix.fangyouquan.R.id.title;
}
