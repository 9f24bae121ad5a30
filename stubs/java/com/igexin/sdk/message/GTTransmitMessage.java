// Stand-in for the Getui push SDK's GTTransmitMessage (SDK not served here): a pass-through
// message, i.e. the raw payload bytes the app's server pushed, with its task/message ids.
package com.igexin.sdk.message;

public class GTTransmitMessage {
    private final String taskId;
    private final String messageId;
    private final String payloadId;
    private final byte[] payload;

    public GTTransmitMessage(String taskId, String messageId, String payloadId, byte[] payload) {
        this.taskId = taskId;
        this.messageId = messageId;
        this.payloadId = payloadId;
        this.payload = payload;
    }

    public String getTaskId() { return taskId; }

    public String getMessageId() { return messageId; }

    public String getPayloadId() { return payloadId; }

    public byte[] getPayload() { return payload; }
}
