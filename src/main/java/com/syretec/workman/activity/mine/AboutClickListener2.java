/*
 * Passes clicks on a second bound view to AboutActivity.onClick, the same handler, after
 * ButterKnife's base class has dropped rapid repeated clicks.
 */
package com.syretec.workman.activity.mine;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AboutClickListener2 extends DebouncingOnClickListener {
	final AboutActivity$$ViewBinder binder;

	final AboutActivity activity;

	AboutClickListener2(AboutActivity$$ViewBinder binder, AboutActivity activity) {
		this.binder = binder;
		this.activity = activity;
	}

	@Override
	public void doClick(View view) {
		activity.onClick(view);
	}
}
