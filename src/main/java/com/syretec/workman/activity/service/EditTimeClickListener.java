/*
 * Passes taps on EditTimeActivity's bound views to its onClick; the debouncing base class lets
 * through only the first of several rapid clicks.
 */
package com.syretec.workman.activity.service;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class EditTimeClickListener extends DebouncingOnClickListener {
    final EditTimeActivity$$ViewBinder binder;

    final EditTimeActivity activity;

    EditTimeClickListener(EditTimeActivity$$ViewBinder binder, EditTimeActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onClick(view);
    }
}
