/*
 * Runs the leave-group request from the group settings screen behind a loading dialog; success
 * toasts and closes the screen, failure toasts the server message and keeps it open. Unlike
 * dismissal, no group-out broadcast is sent.
 */
package com.syretec.workman.activity.message;

import com.syretec.workman.http.RequestCallback2;
import com.syretec.workman.util.DialogHelper;
import com.syretec.workman.util.ToastUtil;

class QuitGroupCallback implements RequestCallback2<Object> {
    final GroupTeamSettingActivity activity;

    QuitGroupCallback(GroupTeamSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        DialogHelper.getInstance().showLoading(activity.context);
    }

    @Override
    public void onSuccess(Object user) {
        ToastUtil.showLong("退出成功");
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
