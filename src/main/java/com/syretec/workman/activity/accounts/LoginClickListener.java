/*
 * Routes clicks on LoginActivity's bound views to LoginActivity.onClick.
 */
package com.syretec.workman.activity.accounts;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class LoginClickListener extends DebouncingOnClickListener {
    final LoginActivity$$ViewBinder binder;
    final LoginActivity activity;

    LoginClickListener(LoginActivity$$ViewBinder loginActivity$$ViewBinder, LoginActivity loginActivity) {
        this.binder = loginActivity$$ViewBinder;
        this.activity = loginActivity;
    }

    /**
     * Called by the ButterKnife DebouncingOnClickListener base class, which drops further clicks
     * that arrive in quick succession.
     */
    @Override
    public void doClick(View view) {
        this.activity.onClick(view);
    }
}
