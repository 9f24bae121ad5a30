// Part of the Tencent IM stand-in (the imsdk AAR needs its native library and cloud): the IM's state
// on this device (login, per-user conversations and messages, listeners) and its link to the IM
// server stand-in (system property im.server), which passes messages between users.
package com.tencent.imsdk.v2;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Every callback is posted to the main thread after the call returns, as the SDK reports them there.
 */
final class LocalIM {
    static final int ERR_SDK_NOT_INITIALIZED = 6013;
    static final int ERR_SDK_NOT_LOGGED_IN = 6014;
    static final int ERR_INVALID_PARAMETERS = 6017;
    /** The IM server refused a message or could not be reached. */
    static final int ERR_SEND_FAILED = 6200;

    static final LocalIM INSTANCE = new LocalIM();

    private static final class Conv {
        final V2TIMConversation state = new V2TIMConversation();
        final List<V2TIMMessage> messages = new ArrayList<>();
    }

    private final Handler main = new Handler(Looper.getMainLooper());
    private final Map<String, Map<String, Conv>> byUser = new HashMap<>();
    private final List<V2TIMAdvancedMsgListener> msgListeners = new CopyOnWriteArrayList<>();
    private volatile V2TIMConversationListener conversationListener;
    private final ExecutorService net = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "im-send");
        t.setDaemon(true);
        return t;
    });
    private V2TIMSDKListener sdkListener;
    private boolean initialized;
    private int loginStatus = V2TIMManager.V2TIM_STATUS_LOGOUT;
    private String loginUser;
    private String userSig;
    private long orderCounter;
    private long seqCounter;

    private LocalIM() {}

    void post(Runnable r) {
        main.post(r);
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }

    private static String newId() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    private static String c2cId(String userID) {
        return "c2c_" + userID;
    }

    // ---- SDK and login ----

    synchronized boolean initSDK(V2TIMSDKListener listener) {
        if (initialized) {
            return true;
        }
        initialized = true;
        sdkListener = listener;
        final V2TIMSDKListener l = listener;
        if (l != null) {
            // Connecting to the stand-in always succeeds.
            post(() -> {
                l.onConnecting();
                l.onConnectSuccess();
            });
        }
        return true;
    }

    synchronized void unInitSDK() {
        initialized = false;
        sdkListener = null;
        loginStatus = V2TIMManager.V2TIM_STATUS_LOGOUT;
        loginUser = null;
    }

    synchronized int getLoginStatus() {
        return loginStatus;
    }

    synchronized String getLoginUser() {
        return loginUser;
    }

    /**
     * Any non-empty userSig is accepted, and once the SDK is initialised, login always ends in
     * onSuccess. The SDK checks the signature with its server and can report a login error
     * instead.
     */
    void login(final String userID, String userSig, final V2TIMCallback callback) {
        synchronized (this) {
            if (!initialized) {
                fail(callback, ERR_SDK_NOT_INITIALIZED, "sdk not initialized");
                return;
            }
            if (userID == null || userID.isEmpty() || userSig == null || userSig.isEmpty()) {
                fail(callback, ERR_INVALID_PARAMETERS, "userID or userSig is empty");
                return;
            }
            loginStatus = V2TIMManager.V2TIM_STATUS_LOGINING;
        }
        post(() -> {
            synchronized (LocalIM.this) {
                loginUser = userID;
                LocalIM.this.userSig = userSig;
                loginStatus = V2TIMManager.V2TIM_STATUS_LOGINED;
            }
            receive(userSig);
            if (callback != null) callback.onSuccess();
        });
    }

    /** Fetches what the server holds for the signed-in account, every 300 ms while it stays signed in. */
    private void receive(final String sig) {
        Thread poll = new Thread(() -> {
            while (sig.equals(userSig)) {
                try {
                    for (JsonElement e : call("/im/v1/receive", sig, new JsonObject()).getAsJsonArray("messages")) {
                        JsonObject m = e.getAsJsonObject();
                        if (sig.equals(userSig)) deliverIncoming(m.get("from").getAsString(), fromServer(m));
                    }
                    Thread.sleep(300);
                } catch (IOException e) {
                    try {
                        Thread.sleep(300);
                    } catch (InterruptedException stop) {
                        return;
                    }
                } catch (InterruptedException stop) {
                    return;
                }
            }
        }, "im-receive");
        poll.setDaemon(true);
        poll.start();
    }

    /** POSTs body and the signature to the IM server; returns the answer's data. */
    private static JsonObject call(String path, String sig, JsonObject body) throws IOException {
        String server = System.getProperty("im.server");
        if (server == null) throw new IOException("no IM server (im.server)");
        body.addProperty("sig", sig);
        HttpURLConnection c = (HttpURLConnection) new URL(server + path).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json; charset=utf-8");
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        JsonObject answer;
        try (InputStreamReader in = new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8)) {
            answer = JsonParser.parseReader(in).getAsJsonObject();
        }
        JsonObject meta = answer.getAsJsonObject("meta");
        if (!meta.get("success").getAsBoolean()) throw new IOException(meta.get("error_message").getAsString());
        return answer.getAsJsonObject("data");
    }

    private static JsonObject toServer(String receiver, V2TIMMessage msg) throws IOException {
        JsonObject body = new JsonObject();
        body.addProperty("to", receiver);
        if (msg.textElem != null) body.addProperty("text", msg.textElem.getText());
        if (msg.imageElem != null) {
            body.addProperty("image", Base64.getEncoder().encodeToString(Files.readAllBytes(new File(msg.imageElem.getPath()).toPath())));
        }
        if (msg.customElem != null) {
            body.addProperty("data", Base64.getEncoder().encodeToString(msg.customElem.getData()));
            body.addProperty("description", msg.customElem.getDescription());
        }
        return body;
    }

    private static V2TIMMessage fromServer(JsonObject m) {
        V2TIMMessageManager make = V2TIMManager.getMessageManager();
        V2TIMMessage msg;
        if (m.has("image")) {
            msg = new V2TIMMessage();
            msg.elemType = V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE;
            msg.imageElem = new V2TIMImageElem();
            for (int type = 0; type < 3; type++) {
                msg.imageElem.getImageList().add(msg.imageElem.new V2TIMImage(m.get("id").getAsString(), type, 0, 0, 0, m.get("image").getAsString()));
            }
        } else if (m.has("data")) {
            msg = make.createCustomMessage(Base64.getDecoder().decode(m.get("data").getAsString()), m.get("description").getAsString(), null);
        } else {
            msg = make.createTextMessage(m.get("text").getAsString());
        }
        msg.msgID = m.get("id").getAsString();
        msg.timestamp = m.get("time").getAsLong();
        msg.nickName = m.get("nick").getAsString();
        msg.faceUrl = m.get("face").getAsString();
        return msg;
    }

    void logout(final V2TIMCallback callback) {
        synchronized (this) {
            loginUser = null;
            userSig = null;
            loginStatus = V2TIMManager.V2TIM_STATUS_LOGOUT;
        }
        if (callback != null) post(callback::onSuccess);
    }

    // ---- conversations ----

    void setConversationListener(V2TIMConversationListener listener) {
        conversationListener = listener;
    }

    private Map<String, Conv> convs() {
        Map<String, Conv> m = byUser.get(loginUser);
        if (m == null) {
            m = new HashMap<>();
            byUser.put(loginUser, m);
        }
        return m;
    }

    private Conv c2c(String userID) {
        Map<String, Conv> m = convs();
        Conv c = m.get(c2cId(userID));
        if (c == null) {
            c = new Conv();
            c.state.conversationID = c2cId(userID);
            c.state.type = V2TIMConversation.V2TIM_C2C;
            c.state.userID = userID;
            c.state.showName = userID;
            m.put(c.state.conversationID, c);
        }
        return c;
    }

    private long totalUnread() {
        long total = 0;
        for (Conv c : convs().values()) total += c.state.unreadCount;
        return total;
    }

    private boolean checkLogin(V2TIMCallback cb, V2TIMValueCallback<?> vcb) {
        if (loginStatus == V2TIMManager.V2TIM_STATUS_LOGINED) return true;
        if (cb != null) fail(cb, ERR_SDK_NOT_LOGGED_IN, "not logged in");
        if (vcb != null) fail(vcb, ERR_SDK_NOT_LOGGED_IN, "not logged in");
        return false;
    }

    /**
     * Conversations live only in this process's memory, keyed by the signed-in user, so the list
     * starts empty on every run. The SDK syncs the list from its server.
     */
    synchronized void getConversationList(long nextSeq, int count, final V2TIMValueCallback<V2TIMConversationResult> cb) {
        if (!checkLogin(null, cb)) return;
        List<Conv> all = new ArrayList<>(convs().values());
        Collections.sort(all, (a, b) -> Long.compare(b.state.orderKey, a.state.orderKey));
        int from = (int) Math.max(0, Math.min(nextSeq, all.size()));
        int to = Math.min(all.size(), from + Math.max(0, count));
        final List<V2TIMConversation> page = new ArrayList<>();
        for (int i = from; i < to; i++) page.add(all.get(i).state.copy());
        final V2TIMConversationResult result = new V2TIMConversationResult(to, to >= all.size(), page);
        if (cb != null) post(() -> cb.onSuccess(result));
    }

    synchronized void getConversation(String conversationID, final V2TIMValueCallback<V2TIMConversation> cb) {
        if (!checkLogin(null, cb)) return;
        Conv c = convs().get(conversationID);
        if (c == null) {
            fail(cb, ERR_INVALID_PARAMETERS, "no conversation " + conversationID);
            return;
        }
        final V2TIMConversation copy = c.state.copy();
        if (cb != null) post(() -> cb.onSuccess(copy));
    }

    synchronized void deleteConversation(String conversationID, final V2TIMCallback cb) {
        if (!checkLogin(cb, null)) return;
        Conv removed = convs().remove(conversationID);
        if (cb != null) post(cb::onSuccess);
        if (removed != null && removed.state.unreadCount > 0) notifyUnread(totalUnread());
    }

    synchronized void setConversationDraft(String conversationID, String draftText, final V2TIMCallback cb) {
        if (!checkLogin(cb, null)) return;
        Conv c = convs().get(conversationID);
        if (c == null) {
            fail(cb, ERR_INVALID_PARAMETERS, "no conversation " + conversationID);
            return;
        }
        boolean clear = draftText == null || draftText.isEmpty();
        c.state.draftText = clear ? null : draftText;
        c.state.draftTimestamp = clear ? 0 : now();
        c.state.orderKey = ++orderCounter;
        if (cb != null) post(cb::onSuccess);
        notifyConversation(c.state.copy(), false);
    }

    synchronized void getTotalUnreadMessageCount(final V2TIMValueCallback<Long> cb) {
        if (!checkLogin(null, cb)) return;
        final long total = totalUnread();
        if (cb != null) post(() -> cb.onSuccess(total));
    }

    // ---- messages ----

    void addAdvancedMsgListener(V2TIMAdvancedMsgListener l) {
        if (l != null && !msgListeners.contains(l)) msgListeners.add(l);
    }

    void removeAdvancedMsgListener(V2TIMAdvancedMsgListener l) {
        msgListeners.remove(l);
    }

    /**
     * Here pushInfo and priority are only stored on the message, and no offline push is ever sent.
     * The SDK uses pushInfo for offline push to receivers who are not online.
     */
    String sendMessage(final V2TIMMessage msg, final String receiver, String groupID, int priority,
                       boolean onlineUserOnly, V2TIMOfflinePushInfo pushInfo,
                       final V2TIMSendCallback<V2TIMMessage> cb) {
        final boolean isNew;
        synchronized (this) {
            if (msg.msgID == null) msg.msgID = newId();
            if (loginStatus != V2TIMManager.V2TIM_STATUS_LOGINED) {
                msg.status = V2TIMMessage.V2TIM_MSG_STATUS_SEND_FAIL;
                fail(cb, ERR_SDK_NOT_LOGGED_IN, "not logged in");
                return msg.msgID;
            }
            if (groupID != null && !groupID.isEmpty()) {
                msg.status = V2TIMMessage.V2TIM_MSG_STATUS_SEND_FAIL;
                fail(cb, ERR_INVALID_PARAMETERS, "group messages are not supported by the IM stand-in");
                return msg.msgID;
            }
            if (receiver == null || receiver.isEmpty()) {
                msg.status = V2TIMMessage.V2TIM_MSG_STATUS_SEND_FAIL;
                fail(cb, ERR_INVALID_PARAMETERS, "receiver is empty");
                return msg.msgID;
            }
            msg.sender = loginUser;
            msg.userID = receiver;
            msg.self = true;
            msg.read = true;
            msg.timestamp = now();
            msg.status = V2TIMMessage.V2TIM_MSG_STATUS_SENDING;
            msg.priority = priority;
            msg.offlinePushInfo = pushInfo;
            msg.seq = ++seqCounter;
            // Online-only messages are not kept in the conversation, as with the SDK.
            isNew = !convs().containsKey(c2cId(receiver));
            if (!onlineUserOnly) {
                Conv c = c2c(receiver);
                c.messages.add(msg);
                c.state.lastMessage = msg;
                c.state.orderKey = ++orderCounter;
            }
        }
        final String sig = userSig;
        net.execute(() -> {
            String error = null;
            JsonObject sent = null;
            try {
                sent = call("/im/v1/send", sig, toServer(receiver, msg));
            } catch (IOException e) {
                error = e.getMessage();
            }
            final String failure = error;
            final JsonObject answer = sent;
            post(() -> finishSend(msg, receiver, isNew, failure, answer, cb));
        });
        return msg.msgID;
    }

    private void finishSend(V2TIMMessage msg, String receiver, boolean isNew, String error, JsonObject answer,
                            V2TIMSendCallback<V2TIMMessage> cb) {
        V2TIMConversation snapshot = null;
        synchronized (this) {
            msg.status = error == null ? V2TIMMessage.V2TIM_MSG_STATUS_SEND_SUCC : V2TIMMessage.V2TIM_MSG_STATUS_SEND_FAIL;
            Conv c = loginUser == null ? null : convs().get(c2cId(receiver));
            if (answer != null) {
                msg.nickName = answer.get("nick").getAsString();
                msg.faceUrl = answer.get("face").getAsString();
                if (c != null) {
                    c.state.showName = answer.get("to_nick").getAsString();
                    c.state.faceUrl = answer.get("to_face").getAsString();
                }
            }
            if (c != null && c.messages.contains(msg)) snapshot = c.state.copy();
        }
        if (cb != null) {
            if (error == null) {
                // A single onProgress(100) is reported for images, just before success. The SDK
                // reports upload progress step by step as the image is sent.
                if (msg.elemType == V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE) cb.onProgress(100);
                cb.onSuccess(msg);
            } else {
                cb.onError(ERR_SEND_FAILED, error);
            }
        }
        if (snapshot != null) dispatchConversation(snapshot, isNew);
    }

    boolean deliverIncoming(String senderUserID, V2TIMMessage msg) {
        final V2TIMMessage m = msg;
        final V2TIMConversation snapshot;
        final boolean isNew;
        final long total;
        synchronized (this) {
            if (loginStatus != V2TIMManager.V2TIM_STATUS_LOGINED || senderUserID == null || senderUserID.isEmpty()) {
                return false;
            }
            if (m.msgID == null) m.msgID = newId();
            m.sender = senderUserID;
            m.userID = senderUserID;
            m.self = false;
            m.read = false;
            if (m.timestamp == 0) m.timestamp = now();
            m.status = V2TIMMessage.V2TIM_MSG_STATUS_SEND_SUCC;
            m.seq = ++seqCounter;
            isNew = !convs().containsKey(c2cId(senderUserID));
            Conv c = c2c(senderUserID);
            c.state.showName = m.nickName;
            c.state.faceUrl = m.faceUrl;
            c.messages.add(m);
            c.state.lastMessage = m;
            c.state.unreadCount++;
            c.state.orderKey = ++orderCounter;
            snapshot = c.state.copy();
            total = totalUnread();
        }
        post(() -> {
            for (V2TIMAdvancedMsgListener l : msgListeners) l.onRecvNewMessage(m);
        });
        notifyConversation(snapshot, isNew);
        notifyUnread(total);
        return true;
    }

    /**
     * Only messages held in memory during this run are returned. The SDK also pulls older messages
     * from the cloud when the local history runs out.
     */
    synchronized void getC2CHistoryMessageList(String userID, int count, V2TIMMessage lastMsg,
                                               final V2TIMValueCallback<List<V2TIMMessage>> cb) {
        if (!checkLogin(null, cb)) return;
        Conv c = convs().get(c2cId(userID));
        final List<V2TIMMessage> out = new ArrayList<>();
        if (c != null) {
            int start = c.messages.size() - 1;
            if (lastMsg != null) {
                int idx = c.messages.indexOf(lastMsg);
                if (idx >= 0) start = idx - 1;
            }
            for (int i = start; i >= 0 && out.size() < count; i--) out.add(c.messages.get(i));
        }
        if (cb != null) post(() -> cb.onSuccess(out));
    }

    /**
     * Read state changes only on this device, and nothing reaches the sender. The SDK reports the
     * read to its server, so the sender receives a read receipt.
     */
    synchronized void markC2CMessageAsRead(String userID, final V2TIMCallback cb) {
        if (!checkLogin(cb, null)) return;
        Conv c = convs().get(c2cId(userID));
        if (cb != null) post(cb::onSuccess);
        if (c != null && c.state.unreadCount > 0) {
            c.state.unreadCount = 0;
            for (V2TIMMessage m : c.messages) m.read = true;
            notifyConversation(c.state.copy(), false);
            notifyUnread(totalUnread());
        }
    }

    // ---- listener dispatch ----

    private void notifyConversation(final V2TIMConversation snapshot, final boolean isNew) {
        post(() -> dispatchConversation(snapshot, isNew));
    }

    private void dispatchConversation(V2TIMConversation snapshot, boolean isNew) {
        V2TIMConversationListener l = conversationListener;
        if (l == null) return;
        List<V2TIMConversation> list = new ArrayList<>();
        list.add(snapshot);
        if (isNew) l.onNewConversation(list); else l.onConversationChanged(list);
    }

    private void notifyUnread(final long total) {
        post(() -> {
            V2TIMConversationListener l = conversationListener;
            if (l != null) l.onTotalUnreadMessageCountChanged(total);
        });
    }

    private void fail(final V2TIMCallback cb, final int code, final String desc) {
        if (cb != null) post(() -> cb.onError(code, desc));
    }

    private void fail(final V2TIMValueCallback<?> cb, final int code, final String desc) {
        if (cb != null) post(() -> cb.onError(code, desc));
    }
}
