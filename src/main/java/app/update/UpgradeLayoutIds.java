package app.update;

// Resource ids under the names the code reads (generated).
public final class UpgradeLayoutIds {
    public static final int upgradeNormal = com.jalratix.fangyouquan.R.layout.upgrade_normal;
}
