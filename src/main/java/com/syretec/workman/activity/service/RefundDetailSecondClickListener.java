package com.syretec.workman.activity.service;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class RefundDetailSecondClickListener extends DebouncingOnClickListener {

  final RefundDetailActivity$$ViewBinder binder;
  final RefundDetailActivity activity;

  RefundDetailSecondClickListener(RefundDetailActivity$$ViewBinder binder, RefundDetailActivity target) {
    super();
    this.binder = binder;
    this.activity = target;
  }

  @Override
  public void doClick(View view) {
    activity.onClick(view);
  }
}
