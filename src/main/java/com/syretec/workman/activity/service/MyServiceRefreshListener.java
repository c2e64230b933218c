package com.syretec.workman.activity.service;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class MyServiceRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final MyServiceListActivity activity;

    MyServiceRefreshListener(MyServiceListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Pull-down restarts from page 0; pull-up loads the next page.
        activity.page = 0;
        activity.loadData();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        activity.loadData();
    }
}
