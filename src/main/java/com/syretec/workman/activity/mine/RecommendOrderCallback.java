/*
 * Receives one page of recommended orders for TeamMemberListFragment. Success passes the list to
 * handleListResult, and failure toasts the message and switches the empty layout to its error
 * state.
 */
package com.syretec.workman.activity.mine;

import com.syretec.workman.http.RequestCallback2;
import com.syretec.workman.model.BeanRecommendOrderData;
import com.syretec.workman.util.ToastUtil;

class RecommendOrderCallback implements RequestCallback2<BeanRecommendOrderData> {
    final com.syretec.workman.activity.mine.TeamMemberListFragment fragment;

    RecommendOrderCallback( TeamMemberListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onSuccess(BeanRecommendOrderData data) {
        fragment.handleListResult(data.getList());
    }

    @Override
    public void onFailure(int statusCode, String info, Object data) {
        ToastUtil.showLong(info);
        fragment.emptyLayout.showError();
    }

    @Override
    public void onFinish() {
        // Runs for both outcomes, so the list never stays stuck in its refreshing state.
        fragment.listView.onRefreshComplete();
    }
}
