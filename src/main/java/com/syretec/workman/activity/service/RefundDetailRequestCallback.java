package com.syretec.workman.activity.service;

import com.syretec.workman.http.RequestCallback2;
import com.syretec.workman.model.BeanRefund;
import com.syretec.workman.util.DialogHelper;
import com.syretec.workman.util.ToastUtil;

class RefundDetailRequestCallback implements RequestCallback2<BeanRefund> {

  final RefundDetailActivity activity;

  RefundDetailRequestCallback(RefundDetailActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onStart() {
    DialogHelper.getInstance().showLoadingWithMessage(activity.context, null);
  }

  @Override
  public void onSuccess(BeanRefund beanRefund) {
    activity.showRefund(beanRefund);
  }

  @Override
  public void onFailure(int errorNo, String strMsg, Object data) {
    ToastUtil.showLong(strMsg);
    activity.finish();
  }

  @Override
  public void onFinish() {
    DialogHelper.getInstance().dismissLoading();
  }
}
