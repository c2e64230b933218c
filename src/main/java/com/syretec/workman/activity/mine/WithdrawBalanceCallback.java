/*
 * Sets WithdrawActivity's withdrawable amount from the balance reply and shows it in the remark
 * text; the other callbacks do nothing.
 */
package com.syretec.workman.activity.mine;

import com.syretec.workman.R;
import com.syretec.workman.http.RequestCallback2;
import com.syretec.workman.model.BeanBalance;
import com.syretec.workman.util.AmountUtil;

class WithdrawBalanceCallback implements RequestCallback2<BeanBalance> {
	final WithdrawActivity activity;

	WithdrawBalanceCallback(WithdrawActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStart() {

	}

	@Override
	public void onSuccess(BeanBalance _data) {
		if (_data != null) {
			// Amount minus ffamount through AmountUtil, floored at 0: amount 100 and ffamount 30
			// give 70, while 20 and 30 give 0. WithdrawAmountWatcher checks entries against this
			// value.
			activity.amount = AmountUtil.subtract(_data.getAmount(),
					_data.getFfamount());
			if (activity.amount < 0) {
				activity.amount = 0;
			}
			activity.mTvRemark.setText(activity.getString(
					R.string.withdraw_remark, activity.amount + ""));
		}
	}

	@Override
	public void onFailure(int code, String message, Object _data) {

	}

	@Override
	public void onFinish() {

	}
}
