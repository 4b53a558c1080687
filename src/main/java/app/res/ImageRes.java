package app.res;

// Resource ids under the names the code reads (generated).
public final class ImageRes {
    public static final int file_add = com.jalratix.fangyouquan.R.drawable.file_add;
    public static final int file_error = com.jalratix.fangyouquan.R.drawable.file_error;
    public static final int file_placeholder = com.jalratix.fangyouquan.R.drawable.file_placeholder;
}
