/*
 * Debounced click listener held by the group settings view binder; each click is forwarded with
 * its view to GroupTeamSettingActivity.onClick, and rapid repeat taps are filtered by the base
 * class.
 */
package com.syretec.workman.activity.message;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class GroupTeamSettingClickListener extends DebouncingOnClickListener {
    final GroupTeamSettingActivity$$ViewBinder binder;
    final GroupTeamSettingActivity activity;

    GroupTeamSettingClickListener(GroupTeamSettingActivity$$ViewBinder binder, GroupTeamSettingActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onClick(view);
    }
}
