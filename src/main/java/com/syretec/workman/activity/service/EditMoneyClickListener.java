/*
 * Forwards taps to EditMoneyActivity.onClick through ButterKnife's DebouncingOnClickListener,
 * which drops further clicks until the current one has been dispatched, so a quick double tap runs
 * the handler once.
 */
package com.syretec.workman.activity.service;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class EditMoneyClickListener extends DebouncingOnClickListener {
    final EditMoneyActivity$$ViewBinder binder;

    final EditMoneyActivity activity;

    EditMoneyClickListener(EditMoneyActivity$$ViewBinder binder, EditMoneyActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onClick(view);
    }
}
