/*
 * Handles the reply to a withdrawal request, showing a waiting dialog while it runs. On success it
 * opens WithdrawOverActivity with the chosen bank text as "type" and the submitted amount as
 * "value", then closes this screen. Failure shows the server message, and onFinish dismisses the
 * dialog.
 */
package com.syretec.workman.activity.mine;

import android.content.Intent;

import com.syretec.workman.http.RequestCallback2;
import com.syretec.workman.util.DialogHelper;
import com.syretec.workman.util.ToastUtil;

class WithdrawSubmitCallback implements RequestCallback2<Object> {
	final WithdrawActivity activity;

	/**
	 * The amount sent with the request, kept so the result screen shows the value that was
	 * submitted.
	 */
	final double amount;

	WithdrawSubmitCallback(WithdrawActivity activity, double amount) {
		this.activity = activity;
		this.amount = amount;
	}

	@Override
	public void onStart() {
		DialogHelper.getInstance().showLoadingWithMessage(activity.context, "正在提交申请");
	}

	@Override
	public void onSuccess(Object _data) {
		Intent intent = new Intent(activity.context,
				WithdrawOverActivity.class);
		intent.putExtra("type", activity.mItemBank.getValueText());
		intent.putExtra("value", amount);
		activity.startActivity(intent);
		activity.finish();
	}

	@Override
	public void onFailure(int code, String message, Object _data) {
		ToastUtil.showShort(message);
	}

	@Override
	public void onFinish() {
		DialogHelper.getInstance().dismissLoading();
	}
}
