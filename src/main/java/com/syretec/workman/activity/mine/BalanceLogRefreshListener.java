/*
 * Passes each pull-to-refresh gesture on the balance log list to BalanceLogFragment.loadData,
 * which requests the page the fragment currently holds.
 */
package com.syretec.workman.activity.mine;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class BalanceLogRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {

	final BalanceLogFragment fragment;

	BalanceLogRefreshListener(BalanceLogFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		fragment.loadData();
	}
}
