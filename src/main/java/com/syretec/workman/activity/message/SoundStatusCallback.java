/*
 * Shows a Rong IM conversation notification status on the group settings sound switch: the switch
 * is checked only for NOTIFY, so any other status shows it off. Errors leave the switch as it was.
 */
package com.syretec.workman.activity.message;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

class SoundStatusCallback extends RongIMClient.ResultCallback {
    final GroupTeamSettingActivity activity;

    SoundStatusCallback(GroupTeamSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object o) {
        applySoundStatus((Conversation.ConversationNotificationStatus) o);
    }

    public void applySoundStatus(Conversation.ConversationNotificationStatus notificationStatus) {
        boolean value = notificationStatus == Conversation.ConversationNotificationStatus.NOTIFY;
        activity.mSbtSound.setChecked(value);
    }

    @Override
    public void onError(RongIMClient.ErrorCode errorCode) {

    }
}
