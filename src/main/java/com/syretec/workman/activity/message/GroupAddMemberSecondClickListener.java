/*
 * Second debounced click listener held by the add-member view binder, behaving like the first:
 * each click goes to GroupAddMemberActivity.onClick with the tapped view.
 */
package com.syretec.workman.activity.message;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class GroupAddMemberSecondClickListener extends DebouncingOnClickListener {
    final GroupAddMemberActivity$$ViewBinder binder;
    final GroupAddMemberActivity activity;

    GroupAddMemberSecondClickListener(GroupAddMemberActivity$$ViewBinder binder, GroupAddMemberActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onClick(view);
    }
}
