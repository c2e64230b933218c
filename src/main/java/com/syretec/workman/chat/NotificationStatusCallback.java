/*
 * Completes the notification step of ImEventHandler.onReceived once the SDK reports the
 * conversation's notification status. It builds a PushNotificationMessage from the received
 * message and the text chosen there, then shows it unless the conversation is set to
 * do-not-disturb.
 */
package com.syretec.workman.chat;

import com.syretec.workman.util.NotificationHelper;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.notification.PushNotificationMessage;

class NotificationStatusCallback extends RongIMClient.ResultCallback<Conversation.ConversationNotificationStatus> {

    final ImEventHandler outer;
    final Message message;
    /**
     * Notification text chosen by onReceived; it is null for content types that method does not
     * label.
     */
    final String pushContent;

    NotificationStatusCallback(ImEventHandler outer, Message message, String pushContent) {
        this.outer = outer;
        this.message = message;
        this.pushContent = pushContent;
    }

    @Override
    public void onSuccess(Conversation.ConversationNotificationStatus result) {
        sendPushNotification(result);
    }

    /**
     * When the status lookup fails, no notification is shown.
     */
    @Override
    public void onError(RongIMClient.ErrorCode errorCode) {
    }

    public void sendPushNotification(Conversation.ConversationNotificationStatus sta) {
        PushNotificationMessage pushNotificationMessage = new PushNotificationMessage();

        pushNotificationMessage.setConversationType(message.getConversationType());//会话类型
        pushNotificationMessage.setSenderId(message.getSenderUserId());             //用户 Id
        pushNotificationMessage.setTargetId(message.getTargetId());
        pushNotificationMessage.setPushContent(pushContent);                        //通知信息

        // Any status other than DO_NOT_DISTURB shows the notification.
        if (sta != Conversation.ConversationNotificationStatus.DO_NOT_DISTURB) {      //发 push
            NotificationHelper.getInstance().showNotification(pushNotificationMessage);
        }
    }
}
