/*
 * Maps the user list's two pull directions onto BrowseUserActivity.loadData: pulling down resets
 * page to 0 to reload from the start, and pulling up loads with the current page.
 */
package com.syretec.workman.activity.mine;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class BrowseUserRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
	final BrowseUserActivity activity;

	BrowseUserRefreshListener(BrowseUserActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		// Must come before loadData, which reads page.
		activity.page = 0;
		activity.loadData();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		activity.loadData();
	}
}
