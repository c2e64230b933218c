package com.syretec.workman.activity.service;

import com.syretec.workman.http.RequestCallback2;
import com.syretec.workman.util.DialogHelper;
import com.syretec.workman.util.ToastUtil;

class RefundSubmitCallback implements RequestCallback2<Object> {

  final RefundDetailActivity activity;

  RefundSubmitCallback(RefundDetailActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onStart() {
    DialogHelper.getInstance().showLoading(activity.context);
  }

  @Override
  public void onSuccess(Object obj) {
    ToastUtil.showLong("提交成功");
    activity.loadRefund();
  }

  @Override
  public void onFailure(int errorNo, String strMsg, Object data) {
    ToastUtil.showLong(strMsg);
  }

  @Override
  public void onFinish() {
    DialogHelper.getInstance().dismissLoading();
  }
}
