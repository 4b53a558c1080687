package resources;

// Resource ids under the names the code reads (generated).
public final class DrawableIds {
    public static final int imagePlaceholder = com.jalratix.fangyouquan.R.drawable.image_placeholder;
}
