/*
 * Handles the registration reply for RegPerfectActivity. On success it saves the returned user,
 * opens MainActivity and stores the mobile number in shared preferences. It then deletes the
 * registration draft, reports the current location and broadcasts a user-login action before
 * closing the activity. A failure only shows the server message.
 */
package com.syretec.workman.activity.accounts;

import android.content.Intent;

import com.syretec.workman.activity.MainActivity;
import com.syretec.workman.http.ApiClient;
import com.syretec.workman.http.RequestCallback2;
import com.syretec.workman.model.CurUser;
import com.syretec.workman.util.CacheManager;
import com.syretec.workman.util.DialogHelper;
import com.syretec.workman.util.SharedPrefsUtil;
import com.syretec.workman.util.ToastUtil;

class RegisterCallback implements RequestCallback2<CurUser> {
	final RegPerfectActivity activity;

	RegisterCallback(RegPerfectActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStart() {
		DialogHelper.getInstance().showLoadingWithMessage(activity.context, null);
	}

	@Override
	public void onSuccess(CurUser body) {
		// The user is saved first because the lines below read the mobile number back through
		// loadUser.
		activity.userSession.saveUser(body);
		activity.startActivity(new Intent(activity.context, MainActivity.class));
		SharedPrefsUtil.putString("staff_name", "staff_name", activity.userSession.loadUser().mobile);
		// Removing the draft stops initData from refilling the form on a later registration with
		// the same mobile number.
		CacheManager.getInstance().remove("register" + activity.register.getMobile());
		ApiClient.getInstance().reportWithCurrentLocation(activity.userSession.loadUser().mobile, 1, null);

		// 通知登录登出
		Intent intentLogin = new Intent("com.syretec.workman.ACTION_USER_LOGIN");
		activity.context.sendBroadcast(intentLogin);

		// The activity finishes only after MainActivity has been started; RESULT_OK closes the
		// first registration step as well.
		activity.setResult(android.app.Activity.RESULT_OK);
		activity.finish();
	}

	@Override
	public void onFailure(int code, String msg, Object errorModel) {
		// The activity stays open on failure, so the form can be sent again.
		ToastUtil.showLong(msg);
	}

	@Override
	public void onFinish() {
		DialogHelper.getInstance().dismissLoading();
	}
}
