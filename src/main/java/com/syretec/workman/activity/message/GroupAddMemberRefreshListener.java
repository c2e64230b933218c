/*
 * Pull-to-refresh handler for the add-member list: pulling down resets page to 0 before loading,
 * pulling up calls loadMembers with page left as it is.
 */
package com.syretec.workman.activity.message;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class GroupAddMemberRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final GroupAddMemberActivity activity;

    GroupAddMemberRefreshListener(GroupAddMemberActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Resetting page first is the only difference from a pull-up, turning the same loadMembers
        // call into a reload from the start.
        activity.page = 0;
        activity.loadMembers();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        activity.loadMembers();
    }
}
