/*
 * Keeps TransactionRecordActivity's tab radio group in step with the pager: selecting page 0, 1 or
 * 2 checks mRb1, mRb2 or mRb3 in mRgTabs. The scroll callbacks are ignored.
 */
package com.syretec.workman.activity.mine;

import android.support.v4.view.ViewPager;

class TransactionPageChangeListener implements ViewPager.OnPageChangeListener {

	final TransactionRecordActivity transactionRecordActivity;

	TransactionPageChangeListener(TransactionRecordActivity activity) {
		this.transactionRecordActivity = activity;
	}

	@Override
	public void onPageScrolled(int position, float positionOffset,
			int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		// A page past 2 checks no tab. Checking a tab can fire TransactionTabCheckListener, which
		// sets the same page back, so both listeners settle on one index.
		if (position == 0)
			this.transactionRecordActivity.mRgTabs.check(this.transactionRecordActivity.mRb1
					.getId());
		else if (position == 1)
			this.transactionRecordActivity.mRgTabs.check(this.transactionRecordActivity.mRb2
					.getId());
		else if (position == 2)
			this.transactionRecordActivity.mRgTabs.check(this.transactionRecordActivity.mRb3
					.getId());
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
