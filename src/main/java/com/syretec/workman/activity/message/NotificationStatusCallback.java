/*
 * Casts a Rong IM result to a conversation notification status and passes it to onStatusChanged
 * for the group settings screen.
 */
package com.syretec.workman.activity.message;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

class NotificationStatusCallback extends RongIMClient.ResultCallback {
    final GroupTeamSettingActivity activity;

    NotificationStatusCallback(GroupTeamSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object o) {
        // The result must be a ConversationNotificationStatus; any other type fails the cast with
        // ClassCastException.
        onStatusChanged((Conversation.ConversationNotificationStatus) o);
    }

    public void onStatusChanged(Conversation.ConversationNotificationStatus notificationStatus) {

    }

    @Override
    public void onError(RongIMClient.ErrorCode errorCode) {

    }
}
