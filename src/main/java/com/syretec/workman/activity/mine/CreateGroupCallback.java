/*
 * Drives the create-group request for MyTeamListActivity. A loading dialog is shown from onStart
 * to onFinish. On success the create dialog closes and the add-member screen opens for the
 * returned group, and on failure the server's message is toasted.
 */
package com.syretec.workman.activity.mine;

import com.syretec.workman.http.RequestCallback2;
import com.syretec.workman.model.BeanGroupInfo;
import com.syretec.workman.util.ActivityNavigator;
import com.syretec.workman.util.DialogHelper;
import com.syretec.workman.util.ToastUtil;

class CreateGroupCallback implements RequestCallback2<BeanGroupInfo> {
    final com.syretec.workman.activity.mine.MyTeamListActivity activity;

    CreateGroupCallback( MyTeamListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        DialogHelper.getInstance().showLoading(activity.context);
    }

    @Override
    public void onSuccess(BeanGroupInfo data) {
        activity.createGroupDialog.dismiss();
        ActivityNavigator.startGroupAddMember(activity.context, data, 1);
    }

    @Override
    public void onFailure(int statusCode, String info, Object data) {
        ToastUtil.showLong(info);
    }

    @Override
    public void onFinish() {
        // Loading is dismissed here, not in onSuccess or onFailure, so both outcomes share one
        // dismissal.
        DialogHelper.getInstance().dismissLoading();
    }
}
