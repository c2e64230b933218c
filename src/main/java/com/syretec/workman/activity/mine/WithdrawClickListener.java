/*
 * Forwards clicks on a bound view to WithdrawActivity.onClick, through ButterKnife's
 * DebouncingOnClickListener, which drops rapid repeated clicks before doClick runs.
 */
package com.syretec.workman.activity.mine;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class WithdrawClickListener extends DebouncingOnClickListener {
	final WithdrawActivity$$ViewBinder binder;

	final WithdrawActivity activity;

	WithdrawClickListener(WithdrawActivity$$ViewBinder binder, WithdrawActivity activity) {
		this.binder = binder;
		this.activity = activity;
	}

	@Override
	public void doClick(View view) {
		activity.onClick(view);
	}
}
