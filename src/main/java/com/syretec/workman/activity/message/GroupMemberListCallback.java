/*
 * Receives one page of team members for the add-member screen, passing the list to
 * handleListResult or toasting the server error.
 */
package com.syretec.workman.activity.message;

import com.syretec.workman.http.RequestCallback2;
import com.syretec.workman.model.BeanTeam;
import com.syretec.workman.util.ToastUtil;

import java.util.List;

class GroupMemberListCallback implements RequestCallback2<List<BeanTeam>> {
    final GroupAddMemberActivity activity;

    GroupMemberListCallback(GroupAddMemberActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onSuccess(List<BeanTeam> list) {
        activity.handleListResult(list);
    }

    @Override
    public void onFailure(int errorCode, String errorMsg, Object data) {
        ToastUtil.showLong(errorMsg);
    }

    @Override
    public void onFinish() {
        // Stopping the pull-to-refresh indicator here rather than in onSuccess covers the failure
        // path too, as long as onFinish follows each request.
        activity.mPullToRefreshListView.onRefreshComplete();
    }
}
