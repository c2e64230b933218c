/*
 * Reloads or extends TeamMemberListFragment's order list when the user pulls the list down or up.
 */
package com.syretec.workman.activity.mine;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class RecommendRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final com.syretec.workman.activity.mine.TeamMemberListFragment fragment;

    RecommendRefreshListener( TeamMemberListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Pull-down resets page to 0 so the first page loads again; pull-up loads with whatever
        // page the fragment currently holds.
        fragment.page = 0;
        fragment.loadOrders();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        fragment.loadOrders();
    }
}
