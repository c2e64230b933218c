/*
 * Handles the response to the official-attestation submit request made from
 * AttestOfficialActivity. A loading dialog is shown on start and dismissed in onFinish, whatever
 * the outcome. On success the cached user is marked as submitted and saved, then the screen
 * closes.
 */
package com.syretec.workman.activity.accounts;

import com.syretec.workman.http.RequestCallback2;
import com.syretec.workman.util.DialogHelper;
import com.syretec.workman.util.ToastUtil;

class AttestOfficialSubmitCallback implements RequestCallback2<Object> {
    final AttestOfficialActivity activity;

    AttestOfficialSubmitCallback(AttestOfficialActivity attestOfficialActivity) {
        this.activity = attestOfficialActivity;
    }

    @Override
    public void onStart() {
        DialogHelper.getInstance().showLoadingWithMessage(activity.context, "提交审核");
    }

    @Override
    public void onSuccess(Object response) {
        // Sets authenticationState to 1 on the loaded user before persistUser(), so the saved copy
        // holds the new state.
        this.activity.userSession.loadUser().authenticationState = 1;
        this.activity.userSession.persistUser();
        ToastUtil.showShort("提交成功");
        this.activity.finish();
    }

    @Override
    public void onFailure(int code, String msg, Object data) {
        // The server's message is shown as is, and the activity stays open so the user can retry.
        ToastUtil.showShort(msg);
    }

    @Override
    public void onFinish() {
        DialogHelper.getInstance().dismissLoading();
    }
}
