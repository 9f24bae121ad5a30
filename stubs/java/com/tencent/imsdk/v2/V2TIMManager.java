// Stand-in for Tencent IM's V2TIMManager (the imsdk AAR needs its native library and cloud): entry
// point of the IM stand-in (login state, per-user conversations and messages, main-thread callbacks),
// which passes messages between users through the IM server stand-in at system property im.server.
package com.tencent.imsdk.v2;

import android.content.Context;

public class V2TIMManager {
    public static final int V2TIM_STATUS_LOGINED = 1;
    public static final int V2TIM_STATUS_LOGINING = 2;
    public static final int V2TIM_STATUS_LOGOUT = 3;

    private static final V2TIMManager INSTANCE = new V2TIMManager();
    private static final V2TIMConversationManager CONVERSATION_MANAGER = new V2TIMConversationManager();
    private static final V2TIMMessageManager MESSAGE_MANAGER = new V2TIMMessageManager();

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

    /** The stand-in needs no app id, so it starts for any sdkAppID. */
    public boolean initSDK(Context context, int sdkAppID, V2TIMSDKConfig config, V2TIMSDKListener listener) {
        // Context and config are ignored here; the real SDK uses them.
        return LocalIM.INSTANCE.initSDK(listener);
    }

    public void unInitSDK() {
        LocalIM.INSTANCE.unInitSDK();
    }

    /** The IM server checks the signature when messages are sent and fetched. */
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
