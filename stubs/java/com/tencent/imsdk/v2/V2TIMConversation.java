// Stand-in for Tencent IM's V2TIMConversation (the imsdk AAR needs its native library and cloud):
// a snapshot of one conversation of the IM stand-in, as the SDK hands out in lists and callbacks.
package com.tencent.imsdk.v2;

public class V2TIMConversation {
    public static final int CONVERSATION_TYPE_INVALID = 0;
    public static final int V2TIM_C2C = 1;
    public static final int V2TIM_GROUP = 2;

    String conversationID;
    int type = V2TIM_C2C;
    String userID;
    String groupID;
    String showName;
    String faceUrl;
    int unreadCount;
    V2TIMMessage lastMessage;
    String draftText;
    long draftTimestamp;
    long orderKey;

    V2TIMConversation() {}

    V2TIMConversation copy() {
        V2TIMConversation c = new V2TIMConversation();
        c.conversationID = conversationID;
        c.type = type;
        c.userID = userID;
        c.groupID = groupID;
        c.showName = showName;
        c.faceUrl = faceUrl;
        c.unreadCount = unreadCount;
        c.lastMessage = lastMessage;
        c.draftText = draftText;
        c.draftTimestamp = draftTimestamp;
        c.orderKey = orderKey;
        return c;
    }

    public String getConversationID() { return conversationID; }

    public int getType() { return type; }

    public String getUserID() { return userID; }

    public String getGroupID() { return groupID; }

    /** The other user's name from the IM server, or their id until a message has passed. */
    public String getShowName() { return showName; }

    public String getFaceUrl() { return faceUrl; }

    public int getUnreadCount() { return unreadCount; }

    public V2TIMMessage getLastMessage() { return lastMessage; }

    public String getDraftText() { return draftText; }

    /** Seconds since the epoch. */
    public long getDraftTimestamp() { return draftTimestamp; }

    /** Larger is more recent; conversation lists are ordered by it, descending. */
    public long getOrderKey() { return orderKey; }

    @Override
    public String toString() {
        return "V2TIMConversation{id=" + conversationID + ", unread=" + unreadCount + ", orderKey=" + orderKey + "}";
    }
}
