package com.syretec.workman.activity.service;

import com.syretec.workman.util.OrderUtils;

class OrderDetailReloadListener implements OrderUtils.OrderActionCallback {

  final OrderDetailActivity activity;

  OrderDetailReloadListener(OrderDetailActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onResult(Object result) {
    activity.loadOrderTimeline();
  }
}
