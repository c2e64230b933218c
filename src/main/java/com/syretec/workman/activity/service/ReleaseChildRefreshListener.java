/*
 * Connects ReleaseChildActivity's pull-to-refresh list to its skill loader. Pulling down reloads
 * all skills through loadSkills, and pulling up does nothing, so the list is always reloaded whole
 * rather than paged.
 */
package com.syretec.workman.activity.service;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/** 刷新监听 */
class ReleaseChildRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {

    final ReleaseChildActivity activity;

    ReleaseChildRefreshListener(ReleaseChildActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        activity.loadSkills();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
    }
}
