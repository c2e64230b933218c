/*
 * Handles the result of saving real-name details for AttestRealActivity. It shows a loading dialog
 * while the request runs. On success it copies the sent fields into the cached user, persists it
 * once and calls finishAttest().
 */
package com.syretec.workman.activity.accounts;

import android.text.TextUtils;

import com.syretec.workman.R;
import com.syretec.workman.http.RequestCallback2;
import com.syretec.workman.model.ReqUserParams;
import com.syretec.workman.util.DialogHelper;
import com.syretec.workman.util.ToastUtil;

class AttestRealSaveCallback implements RequestCallback2<Object> {
    final AttestRealActivity activity;
    /**
     * The same parameters that were sent, kept so that the accepted values can be copied into the
     * cached user on success.
     */
    final ReqUserParams params;

    AttestRealSaveCallback(AttestRealActivity attestRealActivity, ReqUserParams params) {
        this.activity = attestRealActivity;
        this.params = params;
    }

    @Override
    public void onStart() {
        // Passes a null message, so only the plain loading indicator is shown.
        DialogHelper.getInstance().showLoadingWithMessage(this.activity.context, null);
    }

    @Override
    public void onSuccess(Object response) {
        ToastUtil.showShort(this.activity.context.getString(R.string.save_succ));
        // Each field is copied only when it is non-empty, so a blank value in params keeps the
        // value already stored on the user rather than clearing it.
        if (!TextUtils.isEmpty(this.params.getTransferBankUserName())) {
            this.activity.userSession.loadUser().transferBankUserName = this.params.getTransferBankUserName();
        }
        if (!TextUtils.isEmpty(this.params.getIdCard())) {
            this.activity.userSession.loadUser().idCard = this.params.getIdCard();
        }
        if (!TextUtils.isEmpty(this.params.getIdCardPhotos())) {
            this.activity.userSession.loadUser().idCardPhotos = this.params.getIdCardPhotos();
        }
        // Writes the user once, after all three fields are updated.
        this.activity.userSession.persistUser();
        this.activity.finishAttest();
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
