// Stand-in for Tencent IM's V2TIMConversationResult (the imsdk AAR needs its native library and
// cloud): one page of the conversation list.
package com.tencent.imsdk.v2;

import java.util.List;

public class V2TIMConversationResult {
    private final long nextSeq;
    private final boolean finished;
    private final List<V2TIMConversation> conversationList;

    V2TIMConversationResult(long nextSeq, boolean finished, List<V2TIMConversation> conversationList) {
        this.nextSeq = nextSeq;
        this.finished = finished;
        this.conversationList = conversationList;
    }

    /** Pass to the next getConversationList call to get the following page. */
    public long getNextSeq() { return nextSeq; }

    public boolean isFinished() { return finished; }

    /** A new mutable list, newest conversation first. */
    public List<V2TIMConversation> getConversationList() { return conversationList; }
}
