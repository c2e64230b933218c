package com.syretec.workman.activity.service;

import com.syretec.workman.http.RequestCallback2;
import com.syretec.workman.model.BeanOrderDetail;
import com.syretec.workman.util.DialogHelper;
import com.syretec.workman.util.ToastUtil;

class OrderDetailLoadCallback implements RequestCallback2<BeanOrderDetail> {

  final OrderDetailActivity activity;

  OrderDetailLoadCallback(OrderDetailActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onStart() {
    DialogHelper.getInstance().showLoadingWithMessage(activity.context, null);
  }

  @Override
  public void onSuccess(BeanOrderDetail orderDetail) {
    activity.orderDetail = orderDetail;
    if (activity.orderDetail == null) {
      ToastUtil.showLong("订单不存在");
      activity.finish();
    } else {
      activity.showOrderInfo();
      activity.loadOrderTimeLogs();
    }
  }

  @Override
  public void onFailure(int errorNo, String strMsg, Object data) {
    ToastUtil.showLong(strMsg);
    activity.finish();
  }

  @Override
  public void onFinish() {
    activity.mScrollView.onRefreshComplete();
    DialogHelper.getInstance().dismissLoading();
  }
}
