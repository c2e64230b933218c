/*
 * Closes MyTeamListActivity's create-group dialog on click; the dialog field is read at click
 * time, so it must be set by then.
 */
package com.syretec.workman.activity.mine;

import android.view.View;

class CancelClickListener implements View.OnClickListener {
    final com.syretec.workman.activity.mine.MyTeamListActivity activity;

    CancelClickListener( MyTeamListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.createGroupDialog.dismiss();
    }
}
