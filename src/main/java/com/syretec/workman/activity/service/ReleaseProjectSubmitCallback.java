/*
 * Handles the create-or-update submission of a service project. A loading dialog covers the
 * request, and success shows a message and closes the form. Failure re-enables submit so it can be
 * retried.
 */
package com.syretec.workman.activity.service;

import android.content.Intent;

import com.syretec.workman.http.RequestCallback2;
import com.syretec.workman.util.DialogHelper;
import com.syretec.workman.util.ToastUtil;

class ReleaseProjectSubmitCallback implements RequestCallback2<Object> {

    final ReleaseProjectActivity activity;

    ReleaseProjectSubmitCallback(ReleaseProjectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        DialogHelper.getInstance().showLoadingWithMessage(activity.context, "提交上架中...");
    }

    @Override
    public void onSuccess(Object result) {
        ToastUtil.showLong("上架成功");
        activity.finish();
        // finish() only schedules the close, so the context is still usable to open
        // ReleaseSussActivity; this happens only for a new project (type 0), not for an update.
        if (activity.type == 0) {
            activity.startActivity(new Intent(activity.context, ReleaseSussActivity.class));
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
