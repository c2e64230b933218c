package com.syretec.workman.activity.service;

import com.syretec.workman.http.RequestCallback2;
import com.syretec.workman.model.BeanServiceProject;
import com.syretec.workman.util.ToastUtil;

import java.util.List;

class ServiceProjectCallback implements RequestCallback2<List<BeanServiceProject>> {
    final MyServiceListActivity activity;

    ServiceProjectCallback(MyServiceListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onSuccess(List<BeanServiceProject> data) {
        activity.handleListResult(data);
    }

    @Override
    public void onFailure(int code, String message, Object data) {
        ToastUtil.showLong(message);
        activity.emptyLayout.showError();
    }

    @Override
    public void onFinish() {
        activity.mPullToRefreshListView.onRefreshComplete();
    }
}
