/*
 * Pull-to-refresh handler for the order message list: pulling down resets page to 0 and loads the
 * latest messages, pulling up loads history.
 */
package com.syretec.workman.activity.message;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class OrderMsgRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final OrderMsgActivity activity;

    OrderMsgRefreshListener(OrderMsgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        activity.page = 0;
        activity.loadLatestMessages();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Pull-up does nothing on an empty list; dataList must not be null here, unlike in
        // OrderMsgLoadMoreListener, which checks for null.
        if (activity.dataList.size() > 0) {
            activity.loadHistoryMessages();
        }
    }
}
