/*
 * Maps the two pull gestures of the Find list to FindFragment. Pulling down sets page to 0 before
 * asking for a location, so onLocationReceived reloads from scratch; pulling up leaves page
 * unchanged, so the cached-location branch loads the current page.
 */
package com.syretec.workman.activity;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * 发现页面刷新数据监听器
 */
class FindRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    private final FindFragment fragment;

    FindRefreshListener(FindFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        //刷新
        fragment.page = 0;
        fragment.requestLocation();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        fragment.requestLocation();
    }
}
