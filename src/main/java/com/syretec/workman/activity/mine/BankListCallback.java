/*
 * Returns the bank list request's results to BankListActivity. Success goes to handleListResult;
 * failure shows the server message and the error state. Finish stops the pull-to-refresh indicator
 * whatever the outcome.
 */
package com.syretec.workman.activity.mine;

import com.syretec.workman.http.RequestCallback2;
import com.syretec.workman.model.BeanBank;
import com.syretec.workman.util.ToastUtil;

import java.util.List;

class BankListCallback implements RequestCallback2<List<BeanBank>> {
	final BankListActivity activity;

	BankListCallback(BankListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStart() {

	}

	@Override
	public void onSuccess(List<BeanBank> _data) {
		// The list is passed on even when null, so handleListResult must accept null.
		activity.handleListResult(_data);
	}

	@Override
	public void onFailure(int code, String message, Object _data) {
		ToastUtil.showLong(message);
		activity.emptyLayout.showError();
	}

	@Override
	public void onFinish() {
		activity.mPullToRefreshListView.onRefreshComplete();
	}
}
