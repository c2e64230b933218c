/*
 * Callback for the help-count request made by SelectProjectActivity. On success it writes the
 * map's "size" entry into the number label. On failure it shows the error view, and for error id
 * 407 it first toasts the message and finishes the activity. On finish it ends the recycler view's
 * refresh and load-more animations.
 */
package com.syretec.workman.activity.found;

import com.syretec.workman.http.RequestCallback2;
import com.syretec.workman.util.ToastUtil;

import java.util.Map;

class ProjectCountCallback implements RequestCallback2<Map<String, Integer>> {

    final SelectProjectActivity activity;

    ProjectCountCallback(SelectProjectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onSuccess(Map<String, Integer> data) {
        // If the map has no "size" entry, String.valueOf prints "null" inside the brackets.
        activity.mTvNumber.setText("服务项目(" + String.valueOf(data.get("size")) + ")");
    }

    @Override
    public void onFailure(int errId, String message, Object data) {
        if (errId == 407) {
            ToastUtil.showLong(message);
            activity.finish();
        }
        activity.emptyView.showError();
    }

    @Override
    public void onFinish() {
        activity.mRecyclerView.refreshComplete();
        activity.mRecyclerView.loadMoreComplete();
    }
}
