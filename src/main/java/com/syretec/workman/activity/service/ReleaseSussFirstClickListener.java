/*
 * Hands taps on ReleaseSussActivity's bound views to its onClick. The debouncing base ignores
 * repeat clicks that arrive before the first has been handled.
 */
package com.syretec.workman.activity.service;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ReleaseSussFirstClickListener extends DebouncingOnClickListener {
    final ReleaseSussActivity$$ViewBinder binder;

    final ReleaseSussActivity activity;

    ReleaseSussFirstClickListener(ReleaseSussActivity$$ViewBinder binder, ReleaseSussActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onClick(view);
    }
}
