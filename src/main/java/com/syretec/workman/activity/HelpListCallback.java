/*
 * Receives the nearby-help list reply for FindFragment: data goes to handleListResult, and a
 * failure switches the empty layout to error. onFinish stops the pull-to-refresh animation on
 * success and failure alike.
 */
package com.syretec.workman.activity;

import com.syretec.workman.http.RequestCallback2;
import com.syretec.workman.model.BeanUserHelp;
import com.syretec.workman.util.ToastUtil;

import java.util.List;

/**
 * 列表数据回调
 */
class HelpListCallback implements RequestCallback2<List<BeanUserHelp>> {
    private final FindFragment fragment;

    HelpListCallback(FindFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onSuccess(List<BeanUserHelp> data) {
        fragment.handleListResult(data);
    }

    @Override
    public void onFailure(int code, String errorMsg, Object beanError) {
        // The toast is skipped while the fragment is hidden, but the error layout is set either
        // way.
        if (!fragment.isHidden())
            ToastUtil.showLong(errorMsg);
        fragment.emptyLayout.showError();
    }

    @Override
    public void onFinish() {
        fragment.refreshListView.onRefreshComplete();
    }
}
