/*
 * Delivers a batch of Rong IM messages for the order message list to handleListResult; on error it
 * only stops the pull-to-refresh indicator, so the list is not left spinning.
 */
package com.syretec.workman.activity.message;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;

import java.util.List;

class OrderMsgHistoryCallback extends RongIMClient.ResultCallback {
    final OrderMsgActivity activity;

    OrderMsgHistoryCallback(OrderMsgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object o) {
        onMessagesLoaded((List<Message>) o);
    }

    public void onMessagesLoaded(List<Message> msgList) {
        activity.handleListResult(msgList);
    }

    @Override
    public void onError(RongIMClient.ErrorCode errorCode) {
        activity.mPullToRefreshListView.onRefreshComplete();
    }
}
