/*
 * Click listener for the submit button. It forwards each click to
 * RecommendProjectActivity.OnClick. Because it extends DebouncingOnClickListener, clicks that
 * arrive while the debounce is active are dropped.
 */
package com.syretec.workman.activity.found;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class RecommendProjectClickListener extends DebouncingOnClickListener {
    final RecommendProjectActivity$$ViewBinder binder;

    final RecommendProjectActivity activity;

    RecommendProjectClickListener(RecommendProjectActivity$$ViewBinder binder, RecommendProjectActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.OnClick(view);
    }
}
