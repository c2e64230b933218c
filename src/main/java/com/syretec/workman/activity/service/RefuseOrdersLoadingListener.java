package com.syretec.workman.activity.service;

import android.view.View;

import com.syretec.workman.util.DialogHelper;

class RefuseOrdersLoadingListener implements DialogHelper.DialogClickListener {

  final RefuseOrdersActivity activity;

  RefuseOrdersLoadingListener(RefuseOrdersActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onConfirm(View v) {
    activity.submitRefuse();
  }

  @Override
  public void onCancel(View v) {

  }
}
