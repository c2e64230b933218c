/*
 * Empty-list listener for the group member adapter, whose onEmpty takes no action when the adapter
 * reports that it has no items.
 */
package com.syretec.workman.activity.message;

import com.syretec.workman.adapter.CommonAdapter;

class GroupMemberAdapterCallback implements CommonAdapter.OnEmptyListener {
    final GroupMemberActivity activity;

    GroupMemberAdapterCallback(GroupMemberActivity groupMemberActivity) {
        this.activity = groupMemberActivity;
    }

    @Override
    public void onEmpty() {
    }
}
