package com.syretec.workman.activity.service;

import android.widget.ScrollView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class OrderDetailRefreshListener implements PullToRefreshBase.OnRefreshListener2<ScrollView> {

  final OrderDetailActivity activity;

  OrderDetailRefreshListener(OrderDetailActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
    activity.loadOrderTimeline();
  }

  @Override
  public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {

  }
}
