package com.syretec.workman.activity.service;

import com.syretec.workman.util.OrderUtils;

class OrderDetailFinishListener implements OrderUtils.OrderActionCallback {

  final OrderDetailActivity activity;

  OrderDetailFinishListener(OrderDetailActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onResult(Object result) {
    activity.finish();
  }
}
