/*
 * Forwards clicks on a bound view to WithdrawRecordDetailActivity.OnClick, the capitalized handler
 * name that activity uses. ButterKnife's base class drops rapid repeated clicks first.
 */
package com.syretec.workman.activity.mine;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class WithdrawRecordDetailClickListener extends DebouncingOnClickListener {
	final WithdrawRecordDetailActivity$$ViewBinder binder;

	final WithdrawRecordDetailActivity activity;

	WithdrawRecordDetailClickListener(WithdrawRecordDetailActivity$$ViewBinder binder, WithdrawRecordDetailActivity activity) {
		this.binder = binder;
		this.activity = activity;
	}

	@Override
	public void doClick(View view) {
		activity.OnClick(view);
	}
}
