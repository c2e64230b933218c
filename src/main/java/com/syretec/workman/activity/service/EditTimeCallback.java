/*
 * Handles the service-time change request for an order in EditTimeActivity. A loading dialog
 * covers the request, and success broadcasts the order code and the new time before closing the
 * screen. A failure shows the server message.
 */
package com.syretec.workman.activity.service;

import android.content.Intent;

import com.syretec.workman.http.RequestCallback2;
import com.syretec.workman.util.DialogHelper;
import com.syretec.workman.util.ToastUtil;

class EditTimeCallback implements RequestCallback2<Object> {

    final EditTimeActivity activity;

    final String time;

    EditTimeCallback(EditTimeActivity activity, String time) {
        this.activity = activity;
        this.time = time;
    }

    @Override
    public void onStart() {
        DialogHelper.getInstance().showLoadingWithMessage(activity.context, "正在修改时间...");
    }

    @Override
    public void onSuccess(Object result) {
        ToastUtil.showLong("修改成功");
        Intent tx = new Intent("com.syretec.workman.ACTION_ORDER_EDIT_TIME");
        tx.putExtra("data", activity.order.getOrderCode());
        // Unlike the price broadcast, the value here is the time String as given, so receivers
        // read it with getStringExtra.
        tx.putExtra("value", time);
        activity.context.sendBroadcast(tx);
        activity.finish();
    }

    @Override
    public void onFailure(int errorCode, String message, Object data) {
        ToastUtil.showLong(message);
        // Only error code 407 also closes the screen; any other failure keeps it open so the user
        // can pick a time again.
        if (errorCode == 407) {
            activity.finish();
        }
    }

    @Override
    public void onFinish() {
       DialogHelper.getInstance().dismissLoading();
    }
}
