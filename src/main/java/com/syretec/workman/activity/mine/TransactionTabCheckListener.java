/*
 * Turns a tab choice in TransactionRecordActivity into a pager move: mRb1, mRb2 and mRb3 select
 * pages 0, 1 and 2 of mCustomFragment, and any other checked id is ignored.
 */
package com.syretec.workman.activity.mine;

import android.widget.RadioGroup;

class TransactionTabCheckListener implements RadioGroup.OnCheckedChangeListener {

	final TransactionRecordActivity activity;

	TransactionTabCheckListener(TransactionRecordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Buttons are told apart by view id, so each must have a distinct id.
		if (checkedId == this.activity.mRb1.getId()) {
			this.activity.mCustomFragment.setCurrentItem(0);
		} else if (checkedId == this.activity.mRb2.getId()) {
			this.activity.mCustomFragment.setCurrentItem(1);
		} else if (checkedId == this.activity.mRb3.getId()) {
			this.activity.mCustomFragment.setCurrentItem(2);
		}
	}
}
