package com.syretec.workman.activity.service;

import com.syretec.workman.http.RequestCallback2;
import com.syretec.workman.model.BeanOrder;
import com.syretec.workman.util.ToastUtil;

/**
 * Fills in the order when the screen was opened with its code alone (spId 0).
 */
class OrderDetailCallback implements RequestCallback2<BeanOrder> {

  final OrderDetailActivity activity;

  OrderDetailCallback(OrderDetailActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onStart() {
  }

  @Override
  public void onSuccess(BeanOrder order) {
    if (order == null) {
      ToastUtil.showLong("订单不存在");
      activity.finish();
    } else {
      activity.orderInfo = order;
      activity.refreshActionButtons();
    }
  }

  @Override
  public void onFailure(int errorNo, String strMsg, Object data) {
    ToastUtil.showLong(strMsg);
    activity.finish();
  }

  @Override
  public void onFinish() {
  }
}
