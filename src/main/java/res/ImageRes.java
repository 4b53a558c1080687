package res;

// Resource ids under the names the code reads (generated).
public final class ImageRes {
    public static final int avatarPlaceholder = com.jalratix.fangyouquan.R.drawable.avatar_placeholder;
}
