package com.syretec.workman.activity.service;

import com.syretec.workman.http.RequestCallback2;
import com.syretec.workman.util.DialogHelper;
import com.syretec.workman.util.ToastUtil;

class NoRefundSubmitCallback implements RequestCallback2<Object> {

    final NoRefundActivity activity;

    NoRefundSubmitCallback(NoRefundActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onSuccess(Object obj) {
        ToastUtil.showLong("提交成功");
        activity.finish();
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
