/*
 * Forwards debounced clicks on ServiceTimeActivity's bound views to its onClick, which handles
 * each tap by the view it receives.
 */
package com.syretec.workman.activity.service;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ServiceTimeClickListener extends DebouncingOnClickListener {
    final ServiceTimeActivity$$ViewBinder binder;

    final ServiceTimeActivity activity;

    ServiceTimeClickListener(ServiceTimeActivity$$ViewBinder binder, ServiceTimeActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onClick(view);
    }
}
