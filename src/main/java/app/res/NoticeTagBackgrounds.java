package app.res;

// Resource ids under the names the code reads (generated).
public final class NoticeTagBackgrounds {
    public static final int announcement = com.jalratix.fangyouquan.R.drawable.announcement;
    public static final int news = com.jalratix.fangyouquan.R.drawable.news;
}
