/*
 * Sends clicks on one group of ReleaseProjectActivity's bound views to the shared onClick, which
 * tells them apart by the view passed in; repeated taps are debounced.
 */
package com.syretec.workman.activity.service;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ReleaseProjectFirstClickListener extends DebouncingOnClickListener {
    final ReleaseProjectActivity$$ViewBinder binder;

    final ReleaseProjectActivity activity;

    ReleaseProjectFirstClickListener(ReleaseProjectActivity$$ViewBinder binder, ReleaseProjectActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onClick(view);
    }
}
