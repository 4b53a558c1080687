// Stand-in for the NetEase AV chat SDK (not served). There is no call server, so no call comes
// in; a call placed here rings (it is the current call) until it is hung up, as the other party
// never answers. Control commands to a call that does not exist fail, and video views are accepted
// but get no picture.
package com.netease.nimlib.sdk.avchat;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.netease.nimlib.sdk.avchat.model.AVChatData;
import com.netease.nimlib.sdk.avchat.video.AVChatSurfaceViewRenderer;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class AVChatManager {
    private static final AVChatManager INSTANCE = new AVChatManager();
    private static final int CODE_NO_CALL = 404;

    private static final int CODE_PARAM_ERROR = 414;

    private final List<Observer<AVChatData>> incomingCallObservers = new CopyOnWriteArrayList<>();
    private final List<AVChatStateObserver> stateObservers = new CopyOnWriteArrayList<>();
    private long currentChatId;
    private long nextChatId = 1;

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

    public void observeAVChatState(AVChatStateObserver observer, boolean register) {
        stateObservers.remove(observer);
        if (register && observer != null) {
            stateObservers.add(observer);
        }
    }

    /** Places a call to account; it becomes the current call. */
    public void call(String account, AVChatType type, AVChatCallback<AVChatData> callback) {
        if (account == null || account.isEmpty() || type == null || type == AVChatType.UNKNOWN) {
            callback.onFailed(CODE_PARAM_ERROR);
            return;
        }
        AVChatData data = new AVChatData(nextChatId++, account, type);
        currentChatId = data.getChatId();
        callback.onSuccess(data);
    }

    /** Answers an incoming call; none comes in here, so only the current call's id is accepted. */
    public void accept(long chatId, AVChatCallback<Void> callback) {
        if (chatId != 0 && chatId == currentChatId) {
            callback.onSuccess(null);
        } else {
            callback.onFailed(CODE_NO_CALL);
        }
    }

    /** Ends the call: it is no longer current, and the state observers are told the channel was left. */
    public void hangUp(long chatId, AVChatCallback<Void> callback) {
        if (chatId == 0 || chatId != currentChatId) {
            if (callback != null) {
                callback.onFailed(CODE_NO_CALL);
            }
            return;
        }
        currentChatId = 0;
        for (AVChatStateObserver observer : stateObservers) {
            observer.onLeaveChannel();
        }
        if (callback != null) {
            callback.onSuccess(null);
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
