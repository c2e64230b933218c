/*
 * Handles the accept-order HTTP request's lifecycle. A loading dialog shows from start to finish,
 * and a failure shows the server message in a long toast. On success it shows a toast, calls the
 * caller's callback and broadcasts the accepted order id.
 */
package com.syretec.workman.util;

import android.content.Context;
import android.content.Intent;

import com.syretec.workman.http.RequestCallback2;

class OrderAcceptHttpCallback implements RequestCallback2<Object> {
    final OrderUtils orderUtils;
    final Context context;
    final OrderUtils.OrderActionCallback callback;
    final String orderId;

    OrderAcceptHttpCallback(OrderUtils orderUtils, Context context, OrderUtils.OrderActionCallback callback, String orderId) {
        this.orderUtils = orderUtils;
        this.context = context;
        this.callback = callback;
        this.orderId = orderId;
    }

    @Override
    public void onFailure(int code, String msg, Object data) {
        ToastUtil.showLong(msg);
    }

    @Override
    public void onFinish() {
        DialogHelper.getInstance().dismissLoading();
    }

    @Override
    public void onStart() {
        DialogHelper.getInstance().showLoadingWithMessage(this.context, "接单中...");
    }

    @Override
    public void onSuccess(Object result) {
        ToastUtil.showLong("接单成功");
        if (null != this.callback) {
            this.callback.onResult(result);
        }

        Intent intent = new Intent("com.syretec.workman.ACTION_ORDER_ACCEPT");
        intent.putExtra("data", this.orderId);
        // Sends through the context stored on OrderUtils by setContext, not the one passed in, so
        // setContext must have run first. Receivers registered for this action get the order id
        // under the key data.
        this.orderUtils.context.sendBroadcast(intent);
    }
}
