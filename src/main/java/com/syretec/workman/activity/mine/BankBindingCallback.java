/*
 * Handles the reply to saving a transfer bank card. A waiting dialog shows while the request runs.
 * On success the card name and number, plus the sub-branch code when one was chosen, are written
 * into the cached user and persisted, then the activity closes. Failure only shows the server
 * message, and onFinish dismisses the dialog in both cases.
 */
package com.syretec.workman.activity.mine;

import com.syretec.workman.R;
import com.syretec.workman.http.RequestCallback2;
import com.syretec.workman.util.DialogHelper;
import com.syretec.workman.util.ToastUtil;

class BankBindingCallback implements RequestCallback2<Object> {
	final BankBindingActivity activity;

	final String bankCardName;

	final String bankCardNumber;

	BankBindingCallback(BankBindingActivity activity,
						String bankCardName, String bankCardNumber) {
		this.activity = activity;
		this.bankCardName=bankCardName;
		this.bankCardNumber=bankCardNumber;

	}

	@Override
	public void onStart() {
		DialogHelper.getInstance().showLoadingWithMessage(activity.context,
				activity.context.getString(R.string.app_waitting));
	}

	@Override
	public void onSuccess(Object _data) {
		ToastUtil.showShort(activity.context.getString(R.string.save_succ));
		activity.userSession.loadUser().transferBankCardName=bankCardName;
		activity.userSession.loadUser().transferBankCard=bankCardNumber;
		// With no sub-branch chosen, the stored code keeps its earlier value.
		if (activity.executor != null) {
			activity.userSession.loadUser().transferBankCardCode = activity.executor.getSubBranchCode();
		}
		// Runs after all the assignments so that the stored user includes them.
		activity.userSession.persistUser();
		activity.finish();
	}

	@Override
	public void onFailure(int code, String message, Object _data) {
		ToastUtil.showLong(message);
	}

	@Override
	public void onFinish() {
		DialogHelper.getInstance().dismissLoading();
	}
}
