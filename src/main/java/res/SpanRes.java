package res;

// Resource ids under the names the code reads (generated).
public final class SpanRes {
    public static final int highlightColor = com.jalratix.fangyouquan.R.color.highlightColor;
    public static final int spanColor = com.jalratix.fangyouquan.R.color.spanColor;
}
