package com.syretec.workman.activity.service;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class RefuseOrdersClickListener extends DebouncingOnClickListener {

  final RefuseOrdersActivity$$ViewBinder binder;
  final RefuseOrdersActivity activity;

  RefuseOrdersClickListener(RefuseOrdersActivity$$ViewBinder binder, RefuseOrdersActivity target) {
    super();
    this.binder = binder;
    this.activity = target;
  }

  @Override
  public void doClick(View view) {
    activity.onClick(view);
  }
}
