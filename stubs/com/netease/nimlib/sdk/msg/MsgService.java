// Stand-in for the NetEase IM SDK (not served): an in-memory message service. It keeps each
// session's messages, the session list (latest message per session), pinned sessions and
// each account's collected messages (NIMClient.login's account) for the life of the process. A sent message is stored (status success) and
// its session moves to the top of the session list, whose observers are told. There is no server
// and no other party, so nothing arrives from outside and receipts go nowhere. Answers come on the
// main thread through the returned future.
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.attachment.FileAttachment;
import com.netease.nimlib.sdk.msg.constant.AttachStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CollectInfo;
import com.netease.nimlib.sdk.msg.model.CollectInfoPage;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.msg.model.StickTopSessionInfo;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * In this stub MsgService is a final singleton reached through INSTANCE, whereas the SDK's
 * MsgService is an interface obtained from NIMClient.getService. Apart from downloadAttachment and
 * sendMessageReceipt, each public method works on the in-memory maps while holding the instance's
 * lock, so calls from different threads do not interleave.
 */
public final class MsgService {
    public static final String MSG_CHATTING_ACCOUNT_NONE = "none";
    public static final MsgService INSTANCE = new MsgService();

    private static final int CODE_PARAM_ERROR = 414;

    private final Map<String, List<IMMessage>> sessions = new HashMap<>();
    private final Map<String, RecentContact> recents = new HashMap<>();
    private final Map<String, StickTopSessionInfo> stickTop = new LinkedHashMap<>();
    private final Map<String, List<CollectInfo>> collectsByAccount = new HashMap<>();
    private long nextCollectId = 1;
    private String chattingAccount = MSG_CHATTING_ACCOUNT_NONE;

    private MsgService() {
    }

    // ---- messages ----

    public synchronized InvocationFuture<Void> sendMessage(IMMessage message, boolean resend) {
        if (message == null || message.sessionId == null || message.sessionId.isEmpty()
            || message.msgType == MsgTypeEnum.undef) {
            if (message != null) {
                message.status = MsgStatusEnum.fail;
            }
            return InvocationFuture.failure(CODE_PARAM_ERROR);
        }
        List<IMMessage> list = sessions.computeIfAbsent(message.sessionId, k -> new ArrayList<>());
        removeByUuid(list, message.uuid);
        // The sender, as the server would stamp it: the account and name the app's push payload names.
        Map<String, Object> payload = message.getPushPayload();
        if (payload != null && message.fromAccount == null) {
            message.fromAccount = (String) payload.get("AccId");
            message.fromNick = (String) payload.get("StaffName");
        }
        message.status = MsgStatusEnum.success;
        list.add(message);
        list.sort(Comparator.comparingLong(m -> m.time));
        updateRecent(message.sessionId, message.sessionType);
        return InvocationFuture.success(null);
    }

    public synchronized InvocationFuture<List<IMMessage>> queryMessageListEx(IMMessage anchor,
        QueryDirectionEnum direction, int limit, boolean asc) {
        List<IMMessage> found = new ArrayList<>();
        if (anchor != null) {
            for (IMMessage m : sessions.getOrDefault(anchor.sessionId, Collections.emptyList())) {
                if (m.uuid.equals(anchor.uuid)) {
                    continue;
                }
                boolean older = m.time <= anchor.time;
                if (direction == QueryDirectionEnum.QUERY_OLD ? older : !older) {
                    found.add(m);
                }
            }
        }
        // nearest to the anchor first, then the order asked for
        if (direction == QueryDirectionEnum.QUERY_OLD) {
            Collections.reverse(found);
        }
        List<IMMessage> page = new ArrayList<>(found.subList(0, Math.min(Math.max(limit, 0), found.size())));
        page.sort(Comparator.comparingLong(m -> m.time));
        if (!asc) {
            Collections.reverse(page);
        }
        return InvocationFuture.success(page);
    }

    /** There is no other party to tell, so the receipt is accepted and goes nowhere. */
    public InvocationFuture<Void> sendMessageReceipt(String sessionId, IMMessage message) {
        return InvocationFuture.success(null);
    }

    public synchronized InvocationFuture<Void> revokeMessage(IMMessage message) {
        if (message == null || !removeByUuid(sessions.getOrDefault(message.sessionId, new ArrayList<>()), message.uuid)) {
            return InvocationFuture.failure(CODE_PARAM_ERROR);
        }
        updateRecent(message.sessionId, message.sessionType);
        return InvocationFuture.success(null);
    }

    public synchronized void updateIMMessageStatus(IMMessage message) {
        for (IMMessage m : sessions.getOrDefault(message.sessionId, Collections.emptyList())) {
            if (m.uuid.equals(message.uuid)) {
                m.status = message.status;
            }
        }
    }

    /** Marks the session being looked at; its unread count goes to 0. */
    public synchronized void setChattingAccount(String account, SessionTypeEnum sessionType) {
        chattingAccount = account;
        // The session type is ignored here and the session list is looked up by id alone, so a P2P
        // and a team session with the same id would share one entry, while the SDK keeps sessions
        // of different types apart.
        RecentContact recent = account == null ? null : recents.get(account);
        if (recent != null && recent.unreadCount != 0) {
            recent.unreadCount = 0;
            notifyRecents();
        }
    }

    /** Fetches a message's file to the device when it is not there yet. */
    public InvocationFuture<Void> downloadAttachment(IMMessage message, boolean thumb) {
        // The thumb argument is ignored in this stub, so the whole file is always fetched from its
        // URL into a temporary file, while the SDK fetches only the thumbnail when thumb is true.
        InvocationFuture<Void> future = new InvocationFuture<>();
        if (message == null || !(message.attachment instanceof FileAttachment)) {
            future.finish(null, CODE_PARAM_ERROR, null);
            return future;
        }
        FileAttachment file = (FileAttachment) message.attachment;
        if (file.getPath() != null && new File(file.getPath()).exists()) {
            message.attachStatus = AttachStatusEnum.transferred;
            future.finish(null, 0, null);
            return future;
        }
        if (file.getUrl() == null || file.getUrl().isEmpty()) {
            message.attachStatus = AttachStatusEnum.fail;
            future.finish(null, CODE_PARAM_ERROR, null);
            return future;
        }
        message.attachStatus = AttachStatusEnum.transferring;
        new Thread(() -> {
            try {
                File out = File.createTempFile("nim_", ".download");
                try (InputStream in = new URL(file.getUrl()).openStream(); OutputStream os = new FileOutputStream(out)) {
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = in.read(buffer)) > 0) {
                        os.write(buffer, 0, n);
                    }
                }
                file.setPath(out.getPath());
                message.attachStatus = AttachStatusEnum.transferred;
                future.finish(null, 0, null);
            } catch (Exception e) {
                message.attachStatus = AttachStatusEnum.fail;
                future.finish(null, 0, e);
            }
        }, "nim-download").start();
        return future;
    }

    private static boolean removeByUuid(List<IMMessage> list, String uuid) {
        return list.removeIf(m -> m.uuid.equals(uuid));
    }

    // ---- session list ----

    private void updateRecent(String sessionId, SessionTypeEnum sessionType) {
        List<IMMessage> list = sessions.getOrDefault(sessionId, Collections.emptyList());
        RecentContact recent = recents.get(sessionId);
        if (recent == null) {
            recent = new RecentContact();
            recent.contactId = sessionId;
            recents.put(sessionId, recent);
        }
        recent.sessionType = sessionType;
        IMMessage last = list.isEmpty() ? null : list.get(list.size() - 1);
        recent.recentMessageId = last == null ? null : last.uuid;
        recent.fromAccount = last == null ? null : last.fromAccount;
        recent.content = last == null || last.content == null ? "" : last.content;
        recent.msgType = last == null ? MsgTypeEnum.undef : last.msgType;
        recent.msgStatus = last == null ? null : last.status;
        recent.time = last == null ? recent.time : last.time;
        notifyRecents();
    }

    private void notifyRecents() {
        MsgServiceObserve.INSTANCE.notify(MsgServiceObserve.INSTANCE.recent, sortedRecents());
    }

    private List<RecentContact> sortedRecents() {
        List<RecentContact> list = new ArrayList<>(recents.values());
        list.sort((a, b) -> Long.compare(b.time, a.time));
        return list;
    }

    public synchronized InvocationFuture<List<RecentContact>> queryRecentContacts() {
        return InvocationFuture.success(sortedRecents());
    }

    public synchronized void deleteRecentContact(RecentContact recent) {
        if (recent != null && recents.remove(recent.contactId) != null) {
            notifyRecents();
        }
    }

    public synchronized List<StickTopSessionInfo> queryStickTopSessionBlock() {
        return new ArrayList<>(stickTop.values());
    }

    public synchronized InvocationFuture<StickTopSessionInfo> addStickTopSession(String sessionId,
        SessionTypeEnum sessionType, String ext) {
        if (sessionId == null || sessionId.isEmpty()) {
            return InvocationFuture.failure(CODE_PARAM_ERROR);
        }
        // Pins are keyed by session id alone and sessionType is only stored, so the same id as a
        // P2P and as a team session shares one pin, which the SDK treats as two different
        // sessions.
        StickTopSessionInfo info = new StickTopSessionInfo(sessionId, sessionType, ext, System.currentTimeMillis());
        stickTop.put(sessionId, info);
        return InvocationFuture.success(info);
    }

    public synchronized InvocationFuture<Void> removeStickTopSession(String sessionId, SessionTypeEnum sessionType,
        String ext) {
        if (stickTop.remove(sessionId) == null) {
            return InvocationFuture.failure(CODE_PARAM_ERROR);
        }
        return InvocationFuture.success(null);
    }

    public synchronized boolean isStickTopSession(String sessionId, SessionTypeEnum sessionType) {
        return sessionId != null && stickTop.containsKey(sessionId);
    }

    // ---- collected messages ----

    private List<CollectInfo> collects() {
        return collectsByAccount.computeIfAbsent(NIMClient.getAccount(), k -> new ArrayList<>());
    }

    public synchronized InvocationFuture<CollectInfo> addCollect(int type, String data, String ext, String uniqueId) {
        if (data == null) {
            return InvocationFuture.failure(CODE_PARAM_ERROR);
        }
        if (uniqueId != null) {
            collects().removeIf(c -> uniqueId.equals(c.uniqueId));
        }
        CollectInfo info = new CollectInfo();
        info.id = nextCollectId++;
        info.type = type;
        info.data = data;
        info.ext = ext;
        info.uniqueId = uniqueId;
        info.createTime = System.currentTimeMillis();
        info.updateTime = info.createTime;
        collects().add(info);
        return InvocationFuture.success(info);
    }

    public synchronized InvocationFuture<Void> updateCollect(CollectInfo info, String ext) {
        for (CollectInfo c : collects()) {
            if (info != null && c.id == info.id) {
                c.ext = ext;
                c.updateTime = System.currentTimeMillis();
                return InvocationFuture.success(null);
            }
        }
        return InvocationFuture.failure(CODE_PARAM_ERROR);
    }

    /** Removes the collected messages named by (id, createTime); answers how many went. */
    public synchronized InvocationFuture<Integer> removeCollect(List<android.util.Pair<Long, Long>> ids) {
        int removed = 0;
        for (android.util.Pair<Long, Long> id : ids) {
            final long collectId = id.first;
            final long createTime = id.second;
            if (collects().removeIf(c -> c.id == collectId && c.createTime == createTime)) {
                removed++;
            }
        }
        return InvocationFuture.success(removed);
    }

    /**
     * A page of collected messages of one type, newest first for QUERY_OLD: those from the anchor
     * on (the anchor itself only if not excluded), back to toTime when toTime is set (not 0).
     */
    public synchronized InvocationFuture<CollectInfoPage> queryCollect(CollectInfo anchor, long toTime, int limit,
        QueryDirectionEnum direction, int type, boolean excludeAnchor) {
        List<CollectInfo> ofType = new ArrayList<>();
        for (CollectInfo c : collects()) {
            if (c.type == type) {
                ofType.add(c);
            }
        }
        boolean old = direction != QueryDirectionEnum.QUERY_NEW;
        ofType.sort((a, b) -> old ? Long.compare(b.createTime, a.createTime) : Long.compare(a.createTime, b.createTime));
        List<CollectInfo> page = new ArrayList<>();
        boolean started = anchor == null;
        for (CollectInfo c : ofType) {
            if (!started) {
                if (c.id != anchor.id) {
                    continue;
                }
                started = true;
                if (excludeAnchor) {
                    continue;
                }
            }
            if (toTime != 0 && (old ? c.createTime < toTime : c.createTime > toTime)) {
                break;
            }
            if (page.size() >= limit) {
                break;
            }
            page.add(c);
        }
        return InvocationFuture.success(new CollectInfoPage(ofType.size(), page));
    }
}
