/*
 * Handles the buttons of a MyPhotoActivity dialog. Confirming closes the activity, and cancelling
 * does nothing, so the screen stays open.
 */
package com.syretec.workman.activity.accounts;

import android.view.View;

import com.syretec.workman.util.DialogHelper;

class MyPhotoDialogListener implements DialogHelper.DialogClickListener {
	final MyPhotoActivity activity;

	MyPhotoDialogListener(MyPhotoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onConfirm(View v) {
		activity.finish();
	}

	@Override
	public void onCancel(View v) {
	}
}
