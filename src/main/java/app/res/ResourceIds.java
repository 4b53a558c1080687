package app.res;

// Resource ids under the names the code reads (generated).
public final class ResourceIds {
    public static final int defaultHeadIcon = com.jalratix.fangyouquan.R.drawable.default_head_icon;
    public static final int tagBackground = com.jalratix.fangyouquan.R.drawable.tag_background;
    public static final int videoIcon = com.jalratix.fangyouquan.R.drawable.video_icon;
    public static final int vrIcon = com.jalratix.fangyouquan.R.drawable.vr_icon;
}
