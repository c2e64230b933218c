package com.syretec.workman.activity.service;

import android.content.Intent;

import com.syretec.workman.http.RequestCallback2;
import com.syretec.workman.util.DialogHelper;
import com.syretec.workman.util.ToastUtil;

class RefuseOrdersSubmitCallback implements RequestCallback2<Object> {

  final RefuseOrdersActivity activity;

  RefuseOrdersSubmitCallback(RefuseOrdersActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onStart() {
    DialogHelper.getInstance().showLoadingWithMessage(activity.context, "正在拒绝订单...");
  }

  @Override
  public void onSuccess(Object nor) {
    ToastUtil.showLong("拒绝成功");
    Intent intent = new Intent("com.syretec.workman.ACTION_ORDER_REFUSE");
    intent.putExtra("data", activity.order.getOrderCode());
    activity.context.sendBroadcast(intent);
    activity.finish();
  }

  @Override
  public void onFailure(int errorNo, String strMsg, Object data) {
    ToastUtil.showLong(strMsg);
  }

  @Override
  public void onFinish() {
    DialogHelper.getInstance().dismissLoading();
  }
}
