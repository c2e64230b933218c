/*
 * Receives the balance request's result and shows the amount, prefixed with a yuan sign, in
 * BalanceActivity's money text view; start, failure and finish do nothing.
 */
package com.syretec.workman.activity.mine;

import com.syretec.workman.http.RequestCallback2;
import com.syretec.workman.model.BeanBalance;

class BalanceCallback implements RequestCallback2<BeanBalance> {
	final BalanceActivity activity;

	BalanceCallback(BalanceActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStart() {

	}

	@Override
	public void onSuccess(BeanBalance _data) {
		// A null result leaves the text as it was.
		if (_data != null) {
			activity.mTvMoney.setText("￥ " + _data.getAmount());
		}
	}

	@Override
	public void onFailure(int code, String message, Object _data) {

	}

	@Override
	public void onFinish() {

	}
}
