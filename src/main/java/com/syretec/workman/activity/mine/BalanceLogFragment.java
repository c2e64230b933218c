/*
 * Shows one kind of balance log, picked by the "type" argument, as a pull-to-refresh list loaded
 * ten entries at a time. onAttach reads the type, then onCreateView inflates the layout and
 * initViews wires the list, adapter and empty view and starts the first load. Each pull from the
 * bottom calls loadData again through BalanceLogRefreshListener, and BalanceLogCallback passes the
 * results to handleListResult in BaseListFragment.
 */
package com.syretec.workman.activity.mine;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.handmark.pulltorefresh.library.emotylayout.EmptyLayout;
import com.syretec.workman.R;
import com.syretec.workman.activity.base.BaseListFragment;
import com.syretec.workman.adapter.TransactionRecordAdapter;
import com.syretec.workman.http.ApiClient;
import com.syretec.workman.model.BeanBalanceLogs;

public class BalanceLogFragment extends BaseListFragment<BeanBalanceLogs> {

	/**
	 * Package-visible so BalanceLogCallback can end the refresh animation.
	 */
	PullToRefreshListView listView;

	private View contentView = null;
	private int type = 0;

	@Override
	public void onAttach(Context activity) {
		super.onAttach(activity);
		// Arguments must be set before the fragment attaches; without a "type" entry the type
		// stays 0.
		type = getArguments().getInt("type", 0);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		contentView = inflater.inflate(R.layout.include_pulltorefreshlistview,
				container, false);
		initViews();
		return contentView;
	}

	private void initViews() {
		listView = (PullToRefreshListView) contentView
				.findViewById(R.id.pullToRefreshListView);
		// The empty view wraps the inner ListView and stays in its loading state until the first
		// response arrives.
		emptyLayout = new EmptyLayout(activity, listView.getRefreshableView());
		emptyLayout.showLoading();
		adapter = new TransactionRecordAdapter(activity, dataList);
		// Only a pull from the end of the list triggers a refresh.
		listView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);

		listView.setAdapter(adapter);
		listView.setOnRefreshListener(new BalanceLogRefreshListener(this));
		loadData();
	}

	final void loadData() {
		// Asks for page `page`, which comes from BaseListFragment, of this type, with ten entries
		// per page.
		ApiClient.getInstance().getBalanceLogs(type, page, 10,
				new BalanceLogCallback(this));
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}
}
