package com.syretec.workman.activity.service;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class RefundDetailClickListener extends DebouncingOnClickListener{

  final RefundDetailActivity$$ViewBinder binder;
  final RefundDetailActivity activity;

  RefundDetailClickListener(RefundDetailActivity$$ViewBinder binder, RefundDetailActivity target) {
    super();
    this.binder = binder;
    this.activity = target;
  }

  @Override
  public void doClick(View view) {
    activity.onClick(view);
  }
}
