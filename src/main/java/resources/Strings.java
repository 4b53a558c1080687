package resources;

// Resource ids under the names the code reads (generated).
public final class Strings {
    public static final int calling = com.jalratix.fangyouquan.R.string.calling;
    public static final int hangUp = com.jalratix.fangyouquan.R.string.hangUp;
    public static final int incomingAudioCall = com.jalratix.fangyouquan.R.string.incomingAudioCall;
    public static final int incomingVideoCall = com.jalratix.fangyouquan.R.string.incomingVideoCall;
}
