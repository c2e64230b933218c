/*
 * Routes the outcome of a comment-list request back to CommentListActivity. Results go to
 * handleListResult, and a failure shows the server message and the empty layout's error state.
 */
package com.syretec.workman.activity.service;

import com.syretec.workman.http.RequestCallback2;
import com.syretec.workman.model.BeanComment;
import com.syretec.workman.util.ToastUtil;

import java.util.List;

/**
 * 请求回调
 */
class CommentListCallback implements RequestCallback2<List<BeanComment>> {

    final CommentListActivity activity;

    CommentListCallback(CommentListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onSuccess(List<BeanComment> result) {
        activity.handleListResult(result);
    }

    @Override
    public void onFailure(int errorCode, String message, Object data) {
        ToastUtil.showLong(message);
        activity.emptyLayout.showError();
    }

    @Override
    public void onFinish() {
        // onFinish runs after success and failure alike, so the pull-to-refresh spinner and the
        // empty layout's loading state are always stopped.
        activity.mPullToRefreshListView.onRefreshComplete();
        activity.emptyLayout.stopLoading();
    }
}
