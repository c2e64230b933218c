// Stand-in for the IM SDK's io.rong.notification.PushNotificationMessage: what a status-bar
// notification about a message shows (conversation, sender and preview text).
package io.rong.notification;

import io.rong.imlib.model.Conversation;

/**
 * Holds four fields only; the SDK's class also carries the sender's name and push data, among
 * others.
 */
public class PushNotificationMessage {
    private Conversation.ConversationType conversationType;
    private String senderId;
    private String targetId;
    private String pushContent;

    public Conversation.ConversationType getConversationType() {
        return conversationType;
    }

    public void setConversationType(Conversation.ConversationType conversationType) {
        this.conversationType = conversationType;
    }

    public String getSenderId() {
        return senderId;
    }

    public void setSenderId(String senderId) {
        this.senderId = senderId;
    }

    public String getTargetId() {
        return targetId;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }

    public String getPushContent() {
        return pushContent;
    }

    public void setPushContent(String pushContent) {
        this.pushContent = pushContent;
    }
}
