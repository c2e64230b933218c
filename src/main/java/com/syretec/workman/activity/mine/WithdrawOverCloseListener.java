/*
 * Closes WithdrawOverActivity when the attached view is clicked, with no result set.
 */
package com.syretec.workman.activity.mine;

import android.view.View;

class WithdrawOverCloseListener implements View.OnClickListener {
	final WithdrawOverActivity activity;

	WithdrawOverCloseListener(WithdrawOverActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.finish();
	}
}
