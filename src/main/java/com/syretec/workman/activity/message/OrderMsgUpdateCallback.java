package com.syretec.workman.activity.message;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;

import java.util.List;

/**
 * Sends the latest messages through the same handleListResult path as history loads. Errors are
 * ignored.
 */
class OrderMsgUpdateCallback extends RongIMClient.ResultCallback {
    final OrderMsgActivity activity;

    OrderMsgUpdateCallback(OrderMsgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object o) {
        onMessagesUpdated((List<Message>) o);
    }

    public void onMessagesUpdated(List<Message> msgList) {
        activity.handleListResult(msgList);
    }

    @Override
    public void onError(RongIMClient.ErrorCode errorCode) {

    }
}
