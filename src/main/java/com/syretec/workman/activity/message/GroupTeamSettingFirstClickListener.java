/*
 * One of four debounced listeners for the team settings screen, forwarding a tap on its bound view
 * to GroupTeamSettingActivity.onClick so the activity can switch on the view id.
 */
package com.syretec.workman.activity.message;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class GroupTeamSettingFirstClickListener extends DebouncingOnClickListener {
    final GroupTeamSettingActivity$$ViewBinder binder;
    final GroupTeamSettingActivity activity;

    GroupTeamSettingFirstClickListener(GroupTeamSettingActivity$$ViewBinder activity$$ViewBinder, GroupTeamSettingActivity groupTeamSettingActivity) {
        this.binder = activity$$ViewBinder;
        this.activity = groupTeamSettingActivity;
    }

    /**
     * This runs only when ButterKnife's debouncing base lets the click through, and the activity
     * works out what to do from the view id.
     */
    @Override
    public void doClick(View view) {
        this.activity.onClick(view);
    }
}
