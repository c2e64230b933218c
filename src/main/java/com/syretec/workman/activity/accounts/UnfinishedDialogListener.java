/*
 * Buttons of RegPerfectActivity's unfinished-profile dialog. Confirming does nothing, which leaves
 * the user on the form, and cancelling runs exitRegistration.
 */
package com.syretec.workman.activity.accounts;

import android.view.View;

import com.syretec.workman.util.DialogHelper;

class UnfinishedDialogListener implements DialogHelper.DialogClickListener {
	final RegPerfectActivity activity;

	UnfinishedDialogListener(RegPerfectActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onConfirm(View v) {

	}

	@Override
	public void onCancel(View v) {
		activity.exitRegistration();
	}
}
