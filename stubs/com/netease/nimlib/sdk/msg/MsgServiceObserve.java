// Stand-in for the NetEase IM SDK (not served): where the app registers for message, revoke,
// receipt and session-list events; the in-memory message service tells them on the main thread.
package com.netease.nimlib.sdk.msg;

import android.os.Handler;
import android.os.Looper;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.MessageReceipt;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.msg.model.RevokeMsgNotification;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * In this stub MsgServiceObserve is a final singleton reached through INSTANCE, whereas the SDK's
 * MsgServiceObserve is an interface obtained from NIMClient.getService.
 */
public final class MsgServiceObserve {
    public static final MsgServiceObserve INSTANCE = new MsgServiceObserve();

    private final Handler main = new Handler(Looper.getMainLooper());
    final List<Observer<List<IMMessage>>> receive = new CopyOnWriteArrayList<>();
    final List<Observer<RevokeMsgNotification>> revoke = new CopyOnWriteArrayList<>();
    final List<Observer<List<MessageReceipt>>> receipt = new CopyOnWriteArrayList<>();
    final List<Observer<List<RecentContact>>> recent = new CopyOnWriteArrayList<>();

    private MsgServiceObserve() {
    }

    private static <T> void register(List<Observer<T>> list, Observer<T> observer, boolean register) {
        if (observer == null) {
            return;
        }
        list.remove(observer);
        if (register) {
            list.add(observer);
        }
    }

    public void observeReceiveMessage(Observer<List<IMMessage>> observer, boolean register) {
        register(receive, observer, register);
    }

    public void observeRevokeMessage(Observer<RevokeMsgNotification> observer, boolean register) {
        register(revoke, observer, register);
    }

    public void observeMessageReceipt(Observer<List<MessageReceipt>> observer, boolean register) {
        register(receipt, observer, register);
    }

    public void observeRecentContact(Observer<List<RecentContact>> observer, boolean register) {
        register(recent, observer, register);
    }

    <T> void notify(List<Observer<T>> list, T event) {
        main.post(() -> {
            for (Observer<T> observer : list) {
                observer.onEvent(event);
            }
        });
    }
}
