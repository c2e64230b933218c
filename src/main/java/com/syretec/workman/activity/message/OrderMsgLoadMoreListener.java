/*
 * Adapter empty-list hook for the order message list: when dataList is null or empty it resets
 * page to 0 and loads the latest messages, so an emptied list refills from the start.
 */
package com.syretec.workman.activity.message;

import com.syretec.workman.adapter.CommonAdapter;

class OrderMsgLoadMoreListener implements CommonAdapter.OnEmptyListener {
    final OrderMsgActivity activity;

    OrderMsgLoadMoreListener(OrderMsgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEmpty() {
        if (activity.dataList == null || activity.dataList.size() == 0) {
            activity.page = 0;
            activity.loadLatestMessages();
        }
    }
}
