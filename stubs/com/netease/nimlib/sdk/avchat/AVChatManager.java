// Stand-in for the NetEase AV chat SDK (not served). There is no call server, so no call comes
// in and none is in progress (current chat id 0); control commands to a call that does not exist
// fail, and video views are accepted but get no picture.
package com.netease.nimlib.sdk.avchat;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.avchat.model.AVChatData;
import com.netease.nimlib.sdk.avchat.video.AVChatSurfaceViewRenderer;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class AVChatManager {
    private static final AVChatManager INSTANCE = new AVChatManager();
    private static final int CODE_NO_CALL = 404;

    private final List<Observer<AVChatData>> incomingCallObservers = new CopyOnWriteArrayList<>();
    private long currentChatId;

    private AVChatManager() {
    }

    public static AVChatManager getInstance() {
        return INSTANCE;
    }

    public void observeIncomingCall(Observer<AVChatData> observer, boolean register) {
        incomingCallObservers.remove(observer);
        if (register) {
            incomingCallObservers.add(observer);
        }
    }

    public long getCurrentChatId() {
        return currentChatId;
    }

    public void sendControlCommand(long chatId, byte command, AVChatCallback<Void> callback) {
        if (callback != null) {
            if (chatId != 0 && chatId == currentChatId) {
                callback.onSuccess(null);
            } else {
                callback.onFailed(CODE_NO_CALL);
            }
        }
    }

    public boolean setupLocalVideoRender(AVChatSurfaceViewRenderer render, boolean mirror, int scalingType) {
        return true;
    }

    public boolean setupRemoteVideoRender(String account, AVChatSurfaceViewRenderer render, boolean mirror,
        int scalingType) {
        return true;
    }
}
