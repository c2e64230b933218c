/*
 * Feeds one page of balance log entries back into BalanceLogFragment: success hands the list to
 * handleListResult, failure shows the error state and the server message, and finish stops the
 * pull-to-refresh indicator in both cases.
 */
package com.syretec.workman.activity.mine;

import com.syretec.workman.http.RequestCallback2;
import com.syretec.workman.model.BeanBalanceLogs;
import com.syretec.workman.util.ToastUtil;

import java.util.List;

class BalanceLogCallback implements RequestCallback2<List<BeanBalanceLogs>> {
	final BalanceLogFragment fragment;

	BalanceLogCallback(BalanceLogFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onStart() {

	}

	@Override
	public void onSuccess(List<BeanBalanceLogs> _data) {
		// A null list is skipped, so the list and empty view are left unchanged.
		if (_data != null) {
			fragment.handleListResult(_data);
		}
	}

	@Override
	public void onFailure(int code, String message, Object _data) {
		fragment.emptyLayout.showError();
		ToastUtil.showLong(message);
	}

	@Override
	public void onFinish() {
		fragment.listView.onRefreshComplete();
	}
}
