/*
 * Forwards clicks on a bound view to BalanceActivity.onClick, through ButterKnife's
 * DebouncingOnClickListener, which drops rapid repeated clicks before doClick runs.
 */
package com.syretec.workman.activity.mine;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class BalanceClickListener extends DebouncingOnClickListener {
	final BalanceActivity$$ViewBinder binder;

	final BalanceActivity activity;

	BalanceClickListener(BalanceActivity$$ViewBinder binder, BalanceActivity activity) {
		this.binder = binder;
		this.activity = activity;
	}

	@Override
	public void doClick(View view) {
		activity.onClick(view);
	}
}
