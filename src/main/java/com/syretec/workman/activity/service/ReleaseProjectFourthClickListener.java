/*
 * Another debounced forwarder into ReleaseProjectActivity.onClick. The view argument is passed
 * unchanged, so the activity's own switch on the view decides what happens.
 */
package com.syretec.workman.activity.service;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ReleaseProjectFourthClickListener extends DebouncingOnClickListener {
    final ReleaseProjectActivity$$ViewBinder binder;

    final ReleaseProjectActivity activity;

    ReleaseProjectFourthClickListener(ReleaseProjectActivity$$ViewBinder binder, ReleaseProjectActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onClick(view);
    }
}
