/*
 * Sends debounced clicks on ServiceCategorySearchActivity's bound views to its onClick, so a quick
 * double tap on a search control is handled only once.
 */
package com.syretec.workman.activity.service;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ServiceCategorySearchClickListener extends DebouncingOnClickListener {
    final ServiceCategorySearchActivity$$ViewBinder binder;

    final ServiceCategorySearchActivity activity;

    ServiceCategorySearchClickListener(ServiceCategorySearchActivity$$ViewBinder binder, ServiceCategorySearchActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onClick(view);
    }
}
