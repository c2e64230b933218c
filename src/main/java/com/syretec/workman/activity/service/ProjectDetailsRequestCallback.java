package com.syretec.workman.activity.service;

import com.syretec.workman.http.RequestCallback2;
import com.syretec.workman.model.ReqServiceParams;
import com.syretec.workman.util.DialogHelper;
import com.syretec.workman.util.ToastUtil;

class ProjectDetailsRequestCallback implements RequestCallback2<ReqServiceParams> {

  final ProjectDetailsActivity activity;

  ProjectDetailsRequestCallback(ProjectDetailsActivity activity) {
    this.activity = activity;
  }


  @Override
  public void onStart() {
    DialogHelper.getInstance().showLoadingWithMessage(activity.context, null);
  }

  @Override
  public void onSuccess(ReqServiceParams reqServiceParams) {
    activity.showDetail(reqServiceParams);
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
