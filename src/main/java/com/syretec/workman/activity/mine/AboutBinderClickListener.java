/*
 * Forwards clicks on a bound view to AboutActivity.onClick, through ButterKnife's
 * DebouncingOnClickListener, which drops rapid repeated clicks before doClick runs.
 */
package com.syretec.workman.activity.mine;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AboutBinderClickListener extends DebouncingOnClickListener {
	final AboutActivity$$ViewBinder binder;

	final AboutActivity activity;

	AboutBinderClickListener(AboutActivity$$ViewBinder binder, AboutActivity activity) {
		this.binder = binder;
		this.activity = activity;
	}

	@Override
	public void doClick(View view) {
		activity.onClick(view);
	}
}
