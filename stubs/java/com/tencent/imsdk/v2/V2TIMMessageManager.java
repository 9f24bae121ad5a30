// Stand-in for Tencent IM's V2TIMMessageManager (the imsdk AAR needs its native library and
// cloud): creates, sends and lists one-to-one messages of the IM stand-in.
package com.tencent.imsdk.v2;

import android.graphics.BitmapFactory;

import java.io.File;
import java.util.List;
import java.util.UUID;

public class V2TIMMessageManager {
    V2TIMMessageManager() {}

    public void addAdvancedMsgListener(V2TIMAdvancedMsgListener listener) {
        LocalIM.INSTANCE.addAdvancedMsgListener(listener);
    }

    public void removeAdvancedMsgListener(V2TIMAdvancedMsgListener listener) {
        LocalIM.INSTANCE.removeAdvancedMsgListener(listener);
    }

    public V2TIMMessage createTextMessage(String text) {
        V2TIMMessage m = new V2TIMMessage();
        m.elemType = V2TIMMessage.V2TIM_ELEM_TYPE_TEXT;
        m.textElem = new V2TIMTextElem();
        m.textElem.setText(text);
        return m;
    }

    public V2TIMMessage createCustomMessage(byte[] data) {
        return createCustomMessage(data, null, null);
    }

    public V2TIMMessage createCustomMessage(byte[] data, String description, byte[] extension) {
        V2TIMMessage m = new V2TIMMessage();
        m.elemType = V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM;
        m.customElem = new V2TIMCustomElem();
        m.customElem.setData(data);
        m.customElem.setDescription(description);
        m.customElem.setExtension(extension);
        return m;
    }

    /** The origin, thumb and large entries all refer to imagePath; the IM server keeps a copy for the receiver. */
    public V2TIMMessage createImageMessage(String imagePath) {
        V2TIMMessage m = new V2TIMMessage();
        m.elemType = V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE;
        V2TIMImageElem elem = new V2TIMImageElem();
        elem.setPath(imagePath);
        File file = new File(imagePath);
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imagePath, bounds);
        String uuid = UUID.randomUUID().toString();
        int size = (int) file.length();
        int[] types = {V2TIMImageElem.V2TIM_IMAGE_TYPE_ORIGIN, V2TIMImageElem.V2TIM_IMAGE_TYPE_THUMB, V2TIMImageElem.V2TIM_IMAGE_TYPE_LARGE};
        for (int type : types) {
            // All three entries share one uuid, size and dimensions here; real thumb and large
            // entries are scaled copies.
            elem.getImageList().add(elem.new V2TIMImage(uuid, type, size, Math.max(bounds.outWidth, 0), Math.max(bounds.outHeight, 0), imagePath));
        }
        m.imageElem = elem;
        return m;
    }

    /**
     * Sends one-to-one to receiver (groups are not supported): the message is added to the
     * conversation as sending, posted to the IM server, then marked sent (or failed) and
     * reported through callback and the conversation listener. Returns the message id.
     */
    public String sendMessage(V2TIMMessage message, String receiver, String groupID, int priority,
                              boolean onlineUserOnly, V2TIMOfflinePushInfo offlinePushInfo,
                              V2TIMSendCallback<V2TIMMessage> callback) {
        return LocalIM.INSTANCE.sendMessage(message, receiver, groupID, priority, onlineUserOnly, offlinePushInfo, callback);
    }

    /** Newest first; lastMsg null starts from the newest, otherwise from the one before lastMsg. */
    public void getC2CHistoryMessageList(String userID, int count, V2TIMMessage lastMsg, V2TIMValueCallback<List<V2TIMMessage>> callback) {
        LocalIM.INSTANCE.getC2CHistoryMessageList(userID, count, lastMsg, callback);
    }

    /**
     * This stub has no revokeMessage, unlike the real manager.
     */
    public void markC2CMessageAsRead(String userID, V2TIMCallback callback) {
        LocalIM.INSTANCE.markC2CMessageAsRead(userID, callback);
    }
}
