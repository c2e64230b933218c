/*
 * Closes AttestOfficialSkillActivity when the user confirms the dialog by calling finish() on it;
 * cancelling leaves the dialog's caller and the activity untouched, so the screen stays open.
 */
package com.syretec.workman.activity.accounts;

import android.view.View;

import com.syretec.workman.util.DialogHelper;

class AttestOfficialSkillCloseListener implements DialogHelper.DialogClickListener {
    final AttestOfficialSkillActivity activity;

    AttestOfficialSkillCloseListener(AttestOfficialSkillActivity attestOfficialSkillActivity) {
        this.activity = attestOfficialSkillActivity;
    }

    @Override
    public void onCancel(View view) {
    }

    @Override
    public void onConfirm(View view) {
        this.activity.finish();
    }
}
