/*
 * Handles the verification-code request for RegAccountsActivity. An already registered number only
 * gets a toast. Otherwise a success toast is shown and the countdown starts. A failure enables the
 * code button and shows the server message.
 */
package com.syretec.workman.activity.accounts;

import com.syretec.workman.R;
import com.syretec.workman.http.RequestCallback2;
import com.syretec.workman.model.BeanRegister;
import com.syretec.workman.util.DialogHelper;
import com.syretec.workman.util.ToastUtil;

class VerificationCodeCallback implements RequestCallback2<BeanRegister> {
	final RegAccountsActivity activity;

	VerificationCodeCallback(RegAccountsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStart() {
		DialogHelper.getInstance().showLoadingWithMessage(activity.context, "正在获取验证码...");
	}

	@Override
	public void onSuccess(BeanRegister body) {
		if (body.isRegistered()) {
			ToastUtil.showLong(R.string.verifi_registered);
		} else {
			ToastUtil.showLong(R.string.verification_code_succ);
			// The timer is created once, with 60000 and 1000, and later successful requests start
			// that same instance again.
			if (activity.countDownTimer == null) {
				activity.countDownTimer = activity.new CodeCountDownTimer(60000, 1000);
			}
			activity.countDownTimer.start();
		}
	}

	@Override
	public void onFailure(int code, String msg, Object errorModel) {
		// Enabling the button lets the user request a code again right after a failed attempt.
		activity.mBtCode.setEnabled(true);
		ToastUtil.showLong(msg);
	}

	@Override
	public void onFinish() {
		DialogHelper.getInstance().dismissLoading();
	}
}
