/*
 * Loads an existing service's details into ReleaseProjectActivity for editing. A loading dialog
 * covers the request, and the result fills the form through fillForm. A failure shows the message
 * and closes the screen, because the form cannot be edited without its data.
 */
package com.syretec.workman.activity.service;

import com.syretec.workman.http.RequestCallback2;
import com.syretec.workman.model.ReqServiceParams;
import com.syretec.workman.util.DialogHelper;
import com.syretec.workman.util.ToastUtil;

/**
 * 加载服务详情回调
 */
class ReleaseProjectServiceCallback implements RequestCallback2<ReqServiceParams> {

    final ReleaseProjectActivity activity;

    ReleaseProjectServiceCallback(ReleaseProjectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        DialogHelper.getInstance().showLoadingWithMessage(activity.context, null);
    }

    @Override
    public void onSuccess(ReqServiceParams result) {
        activity.fillForm(result);
    }

    @Override
    public void onFailure(int errorCode, String message, Object data) {
        ToastUtil.showLong(message);
        activity.finish();
    }

    @Override
    public void onFinish() {
        DialogHelper.getInstance().dismissLoading();
    }
}
