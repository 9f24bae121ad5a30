// Stand-in for Tencent IM's V2TIMConversationManager (the imsdk AAR needs its native library and
// cloud): the logged-in user's conversations of the IM stand-in, newest first.
package com.tencent.imsdk.v2;

public class V2TIMConversationManager {
    V2TIMConversationManager() {}

    /** One listener at a time; a new one replaces the old. */
    public void setConversationListener(V2TIMConversationListener listener) {
        LocalIM.INSTANCE.setConversationListener(listener);
    }

    /** nextSeq is 0 for the first page, then the result's getNextSeq(). */
    public void getConversationList(long nextSeq, int count, V2TIMValueCallback<V2TIMConversationResult> callback) {
        LocalIM.INSTANCE.getConversationList(nextSeq, count, callback);
    }

    public void getConversation(String conversationID, V2TIMValueCallback<V2TIMConversation> callback) {
        LocalIM.INSTANCE.getConversation(conversationID, callback);
    }

    public void deleteConversation(String conversationID, V2TIMCallback callback) {
        LocalIM.INSTANCE.deleteConversation(conversationID, callback);
    }

    public void setConversationDraft(String conversationID, String draftText, V2TIMCallback callback) {
        LocalIM.INSTANCE.setConversationDraft(conversationID, draftText, callback);
    }

    public void getTotalUnreadMessageCount(V2TIMValueCallback<Long> callback) {
        LocalIM.INSTANCE.getTotalUnreadMessageCount(callback);
    }
}
