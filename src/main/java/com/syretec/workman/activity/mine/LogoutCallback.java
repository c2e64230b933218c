/*
 * Drives logging out from SettingActivity: a waiting dialog shows while the request runs, and
 * success calls logout. Failure shows a fixed try-again message rather than the server's, and
 * onFinish dismisses the dialog.
 */
package com.syretec.workman.activity.mine;

import com.syretec.workman.http.RequestCallback2;
import com.syretec.workman.util.DialogHelper;
import com.syretec.workman.util.ToastUtil;

class LogoutCallback implements RequestCallback2<Object> {
	final SettingActivity activity;

	LogoutCallback(SettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStart() {
		DialogHelper.getInstance().showLoadingWithMessage(activity.context, "正在退出登录");
	}

	@Override
	public void onSuccess(Object _data) {
		activity.logout();
	}

	@Override
	public void onFailure(int code, String message, Object _data) {
		ToastUtil.showLong("退出登录失败,请稍后再试~");
	}

	@Override
	public void onFinish() {
		DialogHelper.getInstance().dismissLoading();
	}
}
