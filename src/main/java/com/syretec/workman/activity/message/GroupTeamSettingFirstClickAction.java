/*
 * Confirm and cancel handler for a group settings dialog: confirming calls dismissGroup on the
 * activity, cancelling does nothing and leaves the group as it is.
 */
package com.syretec.workman.activity.message;

import android.view.View;

import com.syretec.workman.util.DialogHelper;

class GroupTeamSettingFirstClickAction implements DialogHelper.DialogClickListener {
    final GroupTeamSettingActivity activity;

    GroupTeamSettingFirstClickAction(GroupTeamSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm(View v) {
        activity.dismissGroup();
    }

    @Override
    public void onCancel(View v) {

    }
}
