/*
 * Request callback for deleting one order. When the request starts it shows a loading dialog;
 * onFinish is the only place that dismisses it. On success it toasts, hands the response to the
 * caller's OrderActionCallback and broadcasts the deleted order id, so registered receivers can
 * react. On failure it only toasts the server's message.
 */
package com.syretec.workman.util;

import android.content.Context;
import android.content.Intent;

import com.syretec.workman.http.RequestCallback2;

class DeleteOrderCallback implements RequestCallback2<Object> {
    final OrderUtils orderService;
    final Context context;
    final OrderUtils.OrderActionCallback listener;
    final String orderId;

    DeleteOrderCallback(OrderUtils orderService, Context context, OrderUtils.OrderActionCallback l, String orderId) {
        this.orderService = orderService;
        this.context = context;
        this.listener = l;
        this.orderId = orderId;
    }

    @Override
    public void onStart() {
        DialogHelper.getInstance().showLoadingWithMessage(context, "正在删除订单...");
    }

    @Override
    public void onSuccess(Object data) {
        ToastUtil.showLong("删除成功");
        listener.onResult(data);
        Intent intent = new Intent("com.syretec.workman.ACTION_ORDER_DEL");
        intent.putExtra("data", orderId);
        context.sendBroadcast(intent);
    }

    @Override
    public void onFailure(int errorCode, String errorMessage, Object data) {
        // listener is not called here, so callers hear back only on success.
        ToastUtil.showLong(errorMessage);
    }

    @Override
    public void onFinish() {
        DialogHelper.getInstance().dismissLoading();
    }
}
