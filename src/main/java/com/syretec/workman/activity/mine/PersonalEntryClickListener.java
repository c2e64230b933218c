/*
 * Dialog button handler for the team screen: confirming starts PersonalActivity from the team
 * activity's context, and cancelling does nothing.
 */
package com.syretec.workman.activity.mine;

import android.content.Intent;
import android.view.View;

import com.syretec.workman.util.DialogHelper;

class PersonalEntryClickListener implements DialogHelper.DialogClickListener {
    final MyTeamActivity activity;

    PersonalEntryClickListener(MyTeamActivity activity) {
        this.activity = activity;
    }

    public void onCancel(View view) {
    }

    public void onConfirm(View view) {
        activity.startActivity(new Intent(activity.context, PersonalActivity.class));
    }
}
