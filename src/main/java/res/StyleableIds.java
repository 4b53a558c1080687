package res;

// Resource ids under the names the code reads (generated).
public final class StyleableIds {
    public static final int[] HorizontalColumnLayout = com.jalratix.fangyouquan.R.styleable.HorizontalColumnLayout;
    public static final int HorizontalColumnLayout_name = com.jalratix.fangyouquan.R.styleable.HorizontalColumnLayout_name;
    public static final int HorizontalColumnLayout_value = com.jalratix.fangyouquan.R.styleable.HorizontalColumnLayout_value;
}
