// Stand-in for Tencent IM's V2TIMAdvancedMsgListener (the imsdk AAR needs its native library and
// cloud): told of each message received while logged in, on the main thread.
package com.tencent.imsdk.v2;

/**
 * The real V2TIMElem has appendElem and getNextElem for chaining elements; this stub has neither.
 */
public abstract class V2TIMAdvancedMsgListener {
    public void onRecvNewMessage(V2TIMMessage msg) {}

    public void onRecvMessageRevoked(String msgID) {}
}
