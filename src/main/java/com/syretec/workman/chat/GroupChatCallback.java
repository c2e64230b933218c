/*
 * Handles the group-detail response that is fetched when a group conversation is opened, with a
 * loading dialog shown for the whole request. A non-null group opens the group chat screen using
 * the conversation's target id and title. A null group shows a notice and removes the local group
 * conversation.
 */
package com.syretec.workman.chat;

import android.content.Context;

import com.syretec.workman.R;
import com.syretec.workman.http.RequestCallback2;
import com.syretec.workman.model.BeanGroupInfo;
import com.syretec.workman.util.ActivityNavigator;
import com.syretec.workman.util.DialogHelper;
import com.syretec.workman.util.ToastUtil;

import io.rong.imkit.model.UIConversation;
import io.rong.imlib.model.Conversation;

class GroupChatCallback implements RequestCallback2<BeanGroupInfo> {
    final ImManager manager;
    final Context context;
    final UIConversation conversation;

    GroupChatCallback(ImManager manager, Context context, UIConversation conversation) {
        this.manager = manager;
        this.context = context;
        this.conversation = conversation;
    }

    @Override
    public void onStart() {
        DialogHelper.getInstance().showLoading(context);
    }

    @Override
    public void onSuccess(BeanGroupInfo data) {
        // The server was queried with only the target id's suffix, but the chat is opened, or
        // removed, by the full target id.
        if (data != null) {
            ActivityNavigator.openConversation(context, conversation.getConversationTargetId(), conversation.getUIConversationTitle(), Conversation.ConversationType.GROUP);
        } else {
            ToastUtil.showLong(R.string.group_not_des);
            manager.removeGroupConversation(conversation.getConversationTargetId());
        }
    }

    @Override
    public void onFailure(int code, String msg, Object data) {
    }

    @Override
    public void onFinish() {
        DialogHelper.getInstance().dismissLoading();
    }
}
