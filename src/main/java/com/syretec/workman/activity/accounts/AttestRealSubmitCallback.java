/*
 * Handles the real-name submit request for AttestRealActivity. A loading dialog covers the
 * request. On success the cached user's approveStatus becomes 1 and the user is saved back before
 * the screen closes. On failure the server message is shown and the screen stays.
 */
package com.syretec.workman.activity.accounts;

import com.syretec.workman.http.RequestCallback2;
import com.syretec.workman.util.DialogHelper;
import com.syretec.workman.util.ToastUtil;

class AttestRealSubmitCallback implements RequestCallback2<Object> {
    final AttestRealActivity activity;

    AttestRealSubmitCallback(AttestRealActivity attestRealActivity) {
        this.activity = attestRealActivity;
    }

    @Override
    public void onStart() {
        DialogHelper.getInstance().showLoadingWithMessage(this.activity.context, "提交审核");
    }

    @Override
    public void onSuccess(Object response) {
        this.activity.userSession.loadUser().approveStatus = 1;
        // Saves the same object returned by loadUser(), which carries the changed approveStatus.
        this.activity.userSession.saveUser(this.activity.userSession.loadUser());
        this.activity.finish();
    }

    @Override
    public void onFailure(int code, String msg, Object data) {
        ToastUtil.showShort(msg);
    }

    @Override
    public void onFinish() {
        DialogHelper.getInstance().dismissLoading();
    }
}
