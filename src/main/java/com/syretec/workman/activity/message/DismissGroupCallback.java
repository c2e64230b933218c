/*
 * Drives the dismiss-group request for the group settings screen: a loading dialog spans the
 * request, success toasts, broadcasts that the group is gone and closes the screen, and failure
 * toasts the server message and keeps the screen open.
 */
package com.syretec.workman.activity.message;

import com.syretec.workman.http.RequestCallback2;
import com.syretec.workman.util.ActivityNavigator;
import com.syretec.workman.util.DialogHelper;
import com.syretec.workman.util.ToastUtil;

class DismissGroupCallback implements RequestCallback2<Object> {
    final GroupTeamSettingActivity activity;

    DismissGroupCallback(GroupTeamSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        DialogHelper.getInstance().showLoading(activity.context);
    }

    @Override
    public void onSuccess(Object user) {
        ToastUtil.showLong("解散成功");
        // The broadcast id is getUserId() + getId() of the group, the same expression
        // GroupAddMemberCallback uses as the group conversation's target id.
        ActivityNavigator.sendGroupOutBroadcast(activity.context, activity.groupInfo.getUserId() + activity.groupInfo.getId());
        activity.finish();
    }

    @Override
    public void onFailure(int errorCode, String errorMsg, Object data) {
        ToastUtil.showLong(errorMsg);
    }

    @Override
    public void onFinish() {
        DialogHelper.getInstance().dismissLoading();
    }
}
