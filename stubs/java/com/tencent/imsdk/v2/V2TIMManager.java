// Stand-in for Tencent IM's V2TIMManager (the imsdk AAR needs its native library and cloud): entry
// point of an in-memory IM (login state, per-user conversations and messages, main-thread callbacks).
package com.tencent.imsdk.v2;

import android.content.Context;

/**
 * MessageTransport and deliverIncomingMessage are the one seam (not in the real SDK) through which
 * messages could later travel to and from another process.
 */
public class V2TIMManager {
    public static final int V2TIM_STATUS_LOGINED = 1;
    public static final int V2TIM_STATUS_LOGINING = 2;
    public static final int V2TIM_STATUS_LOGOUT = 3;

    private static final V2TIMManager INSTANCE = new V2TIMManager();
    private static final V2TIMConversationManager CONVERSATION_MANAGER = new V2TIMConversationManager();
    private static final V2TIMMessageManager MESSAGE_MANAGER = new V2TIMMessageManager();

    /** Stand-in seam: receives every message the logged-in user sends; throwing fails the send. */
    public interface MessageTransport {
        void send(String receiverUserID, V2TIMMessage message) throws Exception;
    }

    V2TIMManager() {}

    public static V2TIMManager getInstance() {
        return INSTANCE;
    }

    public static V2TIMConversationManager getConversationManager() {
        return CONVERSATION_MANAGER;
    }

    public static V2TIMMessageManager getMessageManager() {
        return MESSAGE_MANAGER;
    }

    /** Stand-in seam: where sent messages go besides the local store (null: nowhere). */
    public static void setMessageTransport(MessageTransport transport) {
        LocalIM.INSTANCE.setTransport(transport);
    }

    /**
     * Stand-in seam: a message from another user arrives (make it with the message manager's
     * create*Message). It is stored in the conversation with that user, counted as unread, and
     * reported to the listeners. Returns false when nobody is logged in.
     */
    public static boolean deliverIncomingMessage(String senderUserID, V2TIMMessage message) {
        return LocalIM.INSTANCE.deliverIncoming(senderUserID, message);
    }

    /** The in-memory IM needs no app id or server, so it starts for any sdkAppID. */
    public boolean initSDK(Context context, int sdkAppID, V2TIMSDKConfig config, V2TIMSDKListener listener) {
        return LocalIM.INSTANCE.initSDK(listener);
    }

    public void unInitSDK() {
        LocalIM.INSTANCE.unInitSDK();
    }

    /** The signature is not checked: there is no server to check it against. */
    public void login(String userID, String userSig, V2TIMCallback callback) {
        LocalIM.INSTANCE.login(userID, userSig, callback);
    }

    public void logout(V2TIMCallback callback) {
        LocalIM.INSTANCE.logout(callback);
    }

    public String getLoginUser() {
        return LocalIM.INSTANCE.getLoginUser();
    }

    public int getLoginStatus() {
        return LocalIM.INSTANCE.getLoginStatus();
    }
}
