/*
 * Loads group details for the settings screen behind a loading dialog and hands the result to
 * showGroupInfo. On failure it toasts the server message and closes the screen only when no group
 * info is held yet.
 */
package com.syretec.workman.activity.message;

import com.syretec.workman.http.RequestCallback2;
import com.syretec.workman.model.BeanGroupInfo;
import com.syretec.workman.util.DialogHelper;
import com.syretec.workman.util.ToastUtil;

class GroupInfoCallback implements RequestCallback2<BeanGroupInfo> {
    final GroupTeamSettingActivity activity;

    GroupInfoCallback(GroupTeamSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        DialogHelper.getInstance().showLoading(activity.context);
    }

    @Override
    public void onSuccess(BeanGroupInfo groupInfo) {
        activity.showGroupInfo(groupInfo);
    }

    @Override
    public void onFailure(int errorCode, String errorMsg, Object data) {
        ToastUtil.showLong(errorMsg);
        // A later reload that fails after info was shown keeps the screen open with the old data.
        if (activity.groupInfo == null) activity.finish();
    }

    @Override
    public void onFinish() {
        DialogHelper.getInstance().dismissLoading();
    }
}
