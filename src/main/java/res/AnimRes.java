package res;

// Resource ids under the names the code reads (generated).
public final class AnimRes {
    public static final int dialogEnter = com.jalratix.fangyouquan.R.anim.dialog_enter;
    public static final int dialogExit = com.jalratix.fangyouquan.R.anim.dialog_exit;
}
