package com.syretec.workman.activity.mine;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class WithdrawRecordRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
	final WithdrawRecordActivity activity;

	WithdrawRecordRefreshListener(WithdrawRecordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		// Single-direction refresh; loadRecords uses whatever page the activity holds, with no reset
		// here.
		this.activity.loadRecords();
	}
}
