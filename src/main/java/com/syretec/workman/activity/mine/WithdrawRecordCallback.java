/*
 * Returns withdrawal records to WithdrawRecordActivity. Success goes to handleListResult; failure
 * shows the error state and the server message. Finish stops the pull-to-refresh indicator
 * whatever the outcome.
 */
package com.syretec.workman.activity.mine;

import com.syretec.workman.http.RequestCallback2;
import com.syretec.workman.model.BeanBalanceOrder;
import com.syretec.workman.util.ToastUtil;

import java.util.List;

class WithdrawRecordCallback implements RequestCallback2<List<BeanBalanceOrder>> {
	final WithdrawRecordActivity activity;

	WithdrawRecordCallback(WithdrawRecordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStart() {

	}

	@Override
	public void onSuccess(List<BeanBalanceOrder> _data) {
		// The list is passed on even when null, so handleListResult must accept null.
		activity.handleListResult(_data);
	}

	@Override
	public void onFailure(int code, String message, Object _data) {
		activity.emptyLayout.showError();
		ToastUtil.showLong(message);
	}

	@Override
	public void onFinish() {
		activity.mPullToRefreshListView.onRefreshComplete();
	}
}
