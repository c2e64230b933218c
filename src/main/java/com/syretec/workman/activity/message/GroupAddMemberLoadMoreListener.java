/*
 * Adapter empty-list hook for the add-member screen that only refreshes the selected-member count,
 * so the count is updated once the list holds no rows.
 */
package com.syretec.workman.activity.message;

import com.syretec.workman.adapter.CommonAdapter;

class GroupAddMemberLoadMoreListener implements CommonAdapter.OnEmptyListener {
    final GroupAddMemberActivity activity;

    GroupAddMemberLoadMoreListener(GroupAddMemberActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEmpty() {
        activity.updateSelectCount();
    }
}
