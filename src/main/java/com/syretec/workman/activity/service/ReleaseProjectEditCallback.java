/*
 * Handles the result of updating an existing service project from ReleaseProjectActivity. Success
 * either closes the screen or hands off to a confirmation dialog. Failure re-enables the submit
 * button so the form can be sent again.
 */
package com.syretec.workman.activity.service;

import com.syretec.workman.http.RequestCallback2;
import com.syretec.workman.util.DialogHelper;
import com.syretec.workman.util.ToastUtil;

class ReleaseProjectEditCallback implements RequestCallback2<Object> {

    final ReleaseProjectActivity activity;

    ReleaseProjectEditCallback(ReleaseProjectActivity activity) {
        this.activity = activity;
    }

    /**
     * No dialog is opened here; the dismissLoading in onFinish closes whatever loading dialog the
     * submit flow already has showing.
     */
    @Override
    public void onStart() {

    }

    @Override
    public void onSuccess(Object result) {
        ToastUtil.showLong("修改成功");
        // State -3 asks whether to release again; yes puts the project on sale again
        // (requestProjectDetail sends enableService), no closes the screen.
        if (activity.project.getState() == -3) {
            DialogHelper.getInstance()
                    .showConfirmCancelDialog(activity.context, null, "是否重新上架服务项目", null, null,
                            new ReleaseProjectRestartDialogListener(this));
        } else {
            activity.finish();
        }
    }

    @Override
    public void onFailure(int errorCode, String message, Object data) {
        ToastUtil.showLong(message);
        activity.setSubmitEnabled(true);
    }

    @Override
    public void onFinish() {
        DialogHelper.getInstance().dismissLoading();
    }
}
