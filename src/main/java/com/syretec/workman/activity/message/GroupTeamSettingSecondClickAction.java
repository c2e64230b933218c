/*
 * Confirm and cancel handler for a group settings dialog: confirming calls quitGroup on the
 * activity, cancelling does nothing and keeps membership.
 */
package com.syretec.workman.activity.message;

import android.view.View;

import com.syretec.workman.util.DialogHelper;

class GroupTeamSettingSecondClickAction implements DialogHelper.DialogClickListener {
    final GroupTeamSettingActivity activity;

    GroupTeamSettingSecondClickAction(GroupTeamSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm(View v) {
        activity.quitGroup();
    }

    @Override
    public void onCancel(View v) {

    }
}
