/*
 * Receives the group member list request and sends each outcome back to GroupMemberActivity. A
 * successful list goes to handleListResult. A failure switches the empty layout to its error state
 * and shows the message. At the end, the pull-to-refresh indicator is stopped.
 */
package com.syretec.workman.activity.message;

import com.syretec.workman.http.RequestCallback2;
import com.syretec.workman.model.BeanGroupMember;
import com.syretec.workman.util.ToastUtil;

import java.util.List;

class GroupMemberRequestCallback implements RequestCallback2<List<BeanGroupMember>> {
    final GroupMemberActivity activity;

    GroupMemberRequestCallback(GroupMemberActivity groupMemberActivity) {
        this.activity = groupMemberActivity;
    }

    /**
     * No loading indicator is shown here, because the list's own refresh indicator covers this.
     */
    @Override
    public void onStart() {
    }

    @Override
    public void onSuccess(List<BeanGroupMember> bodyList) {
        this.activity.handleListResult(bodyList);
    }

    /**
     * Both the error view and the toast are shown, so the user gets a lasting error state as well
     * as the message.
     */
    @Override
    public void onFailure(int errorCode, String msg, Object data) {
        this.activity.emptyLayout.showError();
        ToastUtil.showLong(msg);
    }

    /**
     * Without this call, the pull-to-refresh view would keep spinning after the request ends.
     */
    @Override
    public void onFinish() {
        this.activity.mPullToRefreshListView.onRefreshComplete();
    }
}
