/*
 * Handles the getSettings reply at the end of RegPerfectActivity's profile completion. On success
 * the session user is set to status 1 and persisted, MainActivity is started and a user-login
 * broadcast is sent. A failure only shows the server message.
 */
package com.syretec.workman.activity.accounts;

import android.content.Intent;

import com.syretec.workman.activity.MainActivity;
import com.syretec.workman.http.RequestCallback2;
import com.syretec.workman.util.DialogHelper;
import com.syretec.workman.util.ToastUtil;

class ProfileCompleteCallback implements RequestCallback2<Object> {
	final RegPerfectActivity activity;

	ProfileCompleteCallback(RegPerfectActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStart() {
		DialogHelper.getInstance().showLoadingWithMessage(activity.context, null);
	}

	@Override
	public void onSuccess(Object body) {
		// The status is persisted before MainActivity is started, so the stored user already
		// carries status 1 when the next screen opens.
		activity.userSession.loadUser().status = 1;
		activity.userSession.persistUser();
		activity.startActivity(new Intent(activity.context, MainActivity.class));

		// 通知登录登出
		Intent intentLogin = new Intent("com.syretec.workman.ACTION_USER_LOGIN");
		activity.context.sendBroadcast(intentLogin);
	}

	@Override
	public void onFailure(int code, String msg, Object errorModel) {
		// The activity stays open on failure, so the user can save again.
		ToastUtil.showLong(msg);
	}

	@Override
	public void onFinish() {
		DialogHelper.getInstance().dismissLoading();
	}
}
