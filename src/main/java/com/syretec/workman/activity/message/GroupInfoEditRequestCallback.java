/*
 * Callbacks for the group-info edit save request that tie its progress to the screen. A shared
 * loading dialog is shown at start and dismissed at finish. Success closes the activity, and
 * failure keeps it open and shows the server message.
 */
package com.syretec.workman.activity.message;

import com.syretec.workman.http.RequestCallback2;
import com.syretec.workman.util.DialogHelper;
import com.syretec.workman.util.ToastUtil;

class GroupInfoEditRequestCallback implements RequestCallback2<Object> {
    final GroupInfoEditActivity activity;

    GroupInfoEditRequestCallback(GroupInfoEditActivity groupInfoEditActivity) {
        this.activity = groupInfoEditActivity;
    }

    /**
     * The dialog is shown through the activity's context, and it relies on onFinish being called
     * later to dismiss it.
     */
    @Override
    public void onStart() {
        DialogHelper.getInstance().showLoading(this.activity.context);
    }

    /**
     * Finishing the activity is the only success handling, and the response body is ignored.
     */
    @Override
    public void onSuccess(Object data) {
        this.activity.finish();
    }

    /**
     * The activity stays open so the user can retry, and the error code and data are not used.
     */
    @Override
    public void onFailure(int errorCode, String msg, Object data) {
        ToastUtil.showLong(msg);
    }

    @Override
    public void onFinish() {
        DialogHelper.getInstance().dismissLoading();
    }
}
