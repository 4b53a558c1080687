package res;

// Resource ids under the names the code reads (generated).
public final class AppDrawables {
    public static final int rightDrawable = com.jalratix.fangyouquan.R.drawable.right_drawable;
}
