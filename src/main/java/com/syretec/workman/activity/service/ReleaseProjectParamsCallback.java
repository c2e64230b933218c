/*
 * Chains the project submission. When the params request succeeds, its returned id is passed to
 * requestProjectDetail for the next step. On failure the message is shown and submit is
 * re-enabled. The loading dialog is dismissed in onFinish either way, although this callback does
 * not open it.
 */
package com.syretec.workman.activity.service;

import com.syretec.workman.http.RequestCallback2;
import com.syretec.workman.model.ReqServiceParams;
import com.syretec.workman.util.DialogHelper;
import com.syretec.workman.util.ToastUtil;

class ReleaseProjectParamsCallback implements RequestCallback2<ReqServiceParams> {

    final ReleaseProjectActivity activity;

    ReleaseProjectParamsCallback(ReleaseProjectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onSuccess(ReqServiceParams result) {
        activity.requestProjectDetail(result.getId());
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
