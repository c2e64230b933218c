/*
 * Forwards debounced taps on one bound view of the team settings screen to
 * GroupTeamSettingActivity.onClick, where the view id selects the action.
 */
package com.syretec.workman.activity.message;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class GroupTeamSettingSecondClickListener extends DebouncingOnClickListener {
    final GroupTeamSettingActivity$$ViewBinder binder;
    final GroupTeamSettingActivity activity;

    GroupTeamSettingSecondClickListener(GroupTeamSettingActivity$$ViewBinder activity$$ViewBinder, GroupTeamSettingActivity groupTeamSettingActivity) {
        this.binder = activity$$ViewBinder;
        this.activity = groupTeamSettingActivity;
    }

    /**
     * It is called only after the debouncing base accepts the click, so a quick second tap does
     * not run the activity's handler twice.
     */
    @Override
    public void doClick(View view) {
        this.activity.onClick(view);
    }
}
