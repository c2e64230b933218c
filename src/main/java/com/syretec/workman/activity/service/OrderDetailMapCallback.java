package com.syretec.workman.activity.service;

import com.syretec.workman.http.RequestCallback2;

import java.util.Map;

class OrderDetailMapCallback implements RequestCallback2<Map<String, String>> {

  final OrderDetailActivity activity;

  OrderDetailMapCallback(OrderDetailActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onStart() {

  }

  @Override
  public void onSuccess(Map<String, String> map) {
    activity.buildTimeText(map);
  }

  @Override
  public void onFailure(int errorNo, String strMsg, Object data) {

  }

  @Override
  public void onFinish() {

  }
}
