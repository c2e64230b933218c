/*
 * Completes the add-members request: success toasts, opens the group conversation and closes the
 * picker, failure toasts the server message. onStart does nothing, while onFinish re-enables
 * confirm and dismisses the loading dialog after either outcome.
 */
package com.syretec.workman.activity.message;

import com.syretec.workman.http.RequestCallback2;
import com.syretec.workman.util.ActivityNavigator;
import com.syretec.workman.util.DialogHelper;
import com.syretec.workman.util.ToastUtil;

import io.rong.imlib.model.Conversation;

class GroupAddMemberCallback implements RequestCallback2<Object> {
    final GroupAddMemberActivity activity;

    GroupAddMemberCallback(GroupAddMemberActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onSuccess(Object team) {
        ToastUtil.showLong("添加成功");
        // The target id is getUserId() + getId() of the group, matching the id
        // DismissGroupCallback broadcasts.
        ActivityNavigator.openConversation(activity.context, activity.groupInfo.getUserId() + activity.groupInfo.getId(), activity.groupInfo.getGroupName(), Conversation.ConversationType.GROUP);
        activity.finish();
    }

    @Override
    public void onFailure(int errorCode, String errorMsg, Object data) {
        ToastUtil.showLong(errorMsg);
    }

    @Override
    public void onFinish() {
        // Running after success and failure alike lets the user press confirm again to retry.
        activity.mTvConfirm.setEnabled(true);
        DialogHelper.getInstance().dismissLoading();
    }
}
