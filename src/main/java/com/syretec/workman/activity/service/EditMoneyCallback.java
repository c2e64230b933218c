/*
 * Handles the price-change request for an order in EditMoneyActivity. A loading dialog covers the
 * request. On success the order code and new price are broadcast for any registered receiver, and
 * then the screen closes.
 */
package com.syretec.workman.activity.service;

import android.content.Intent;

import com.syretec.workman.http.RequestCallback2;
import com.syretec.workman.util.DialogHelper;
import com.syretec.workman.util.ToastUtil;

class EditMoneyCallback implements RequestCallback2<Object> {

    final EditMoneyActivity activity;

    /**
     * Raw price text as entered. onSuccess parses it with Double.valueOf, so it must be a numeric
     * string such as "12.5".
     */
    final String price;

    EditMoneyCallback(EditMoneyActivity activity, String price) {
        this.activity = activity;
        this.price = price;
    }

    @Override
    public void onStart() {
        DialogHelper.getInstance().showLoadingWithMessage(activity.context, "正在修改价格...");
    }

    @Override
    public void onSuccess(Object result) {
        ToastUtil.showLong("修改成功");
        Intent tx = new Intent("com.syretec.workman.ACTION_ORDER_EDIT_PRICE");
        tx.putExtra("data", activity.order.getOrderCode());
        // The value extra is put as a Double, not as the entered text, so a receiver must read it
        // with getDoubleExtra.
        tx.putExtra("value", Double.valueOf(price));
        activity.context.sendBroadcast(tx);
        activity.finish();
    }

    @Override
    public void onFailure(int errorCode, String message, Object data) {
        // A failure only shows the message; the screen stays open so the price can be submitted
        // again.
        ToastUtil.showLong(message);
    }

    @Override
    public void onFinish() {
        DialogHelper.getInstance().dismissLoading();
    }
}
