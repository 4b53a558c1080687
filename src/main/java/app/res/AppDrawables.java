package app.res;

// Resource ids under the names the code reads (generated).
public final class AppDrawables {
    public static final int inputBackground = com.jalratix.fangyouquan.R.drawable.input_background;
}
