/*
 * Confirming this LoginActivity dialog closes closeHandler and then finishes the activity; cancel
 * does nothing.
 */
package com.syretec.workman.activity.accounts;

import android.view.View;

import com.syretec.workman.util.DialogHelper;

class LoginCloseListener implements DialogHelper.DialogClickListener {
    final LoginActivity activity;

    LoginCloseListener(LoginActivity loginActivity) {
        this.activity = loginActivity;
    }

    @Override
    public void onCancel(View view) {
    }

    @Override
    public void onConfirm(View v) {
        // Runs before finish(), so the handler is closed while the activity still exists.
        this.activity.closeHandler.close();
        this.activity.finish();
    }
}
