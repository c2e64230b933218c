/*
 * Pull-to-refresh handler for the group member list that drives paging through the activity's
 * shared page field and loadMembers.
 */
package com.syretec.workman.activity.message;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class GroupMemberRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final GroupMemberActivity activity;

    GroupMemberRefreshListener(GroupMemberActivity groupMemberActivity) {
        this.activity = groupMemberActivity;
    }

    /**
     * Resetting page to 0 before loading makes a pull-down fetch the first page again.
     */
    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        this.activity.page = 0;
        this.activity.loadMembers();
    }

    /**
     * The page is left as it is, so loadMembers continues from the activity's current paging
     * state.
     */
    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        this.activity.loadMembers();
    }
}
