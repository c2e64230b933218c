/*
 * Handles the verification-code request for LoginActivity. A loading dialog covers the request. On
 * success a countdown starts and the code button is disabled and blanked. On failure the button is
 * enabled again.
 */
package com.syretec.workman.activity.accounts;

import com.syretec.workman.R;
import com.syretec.workman.http.RequestCallback2;
import com.syretec.workman.util.DialogHelper;
import com.syretec.workman.util.ToastUtil;

class VerificationCodeCallback2 implements RequestCallback2<Object> {
    final LoginActivity activity;

    VerificationCodeCallback2(LoginActivity loginActivity) {
        this.activity = loginActivity;
    }

    @Override
    public void onStart() {
        DialogHelper.getInstance().showLoadingWithMessage(this.activity, "正在获取验证码...");
    }

    @Override
    public void onSuccess(Object response) {
        ToastUtil.showShort(R.string.verification_code_succ);
        if (this.activity.countDownTimer == null) {
            // Created lazily once with a 60000 ms span and a 1000 ms tick, about 60 ticks, then
            // reused on later successes.
            this.activity.countDownTimer = this.activity.new CodeCountDownTimer(60000, 1000);
        }
        this.activity.countDownTimer.start();
        // Disabled until the countdown ends, so no new code can be requested meanwhile.
        this.activity.mBtCode.setEnabled(false);
        this.activity.mBtCode.setText("");
    }

    @Override
    public void onFailure(int code, String msg, Object data) {
        // Re-enabled so the user can request again right away.
        this.activity.mBtCode.setEnabled(true);
        ToastUtil.showShort(msg);
    }

    @Override
    public void onFinish() {
        DialogHelper.getInstance().dismissLoading();
    }
}
