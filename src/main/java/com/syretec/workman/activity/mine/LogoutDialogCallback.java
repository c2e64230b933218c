/*
 * Only confirming the logout dialog calls SettingActivity.requestLogout; cancelling does nothing
 * here.
 */
package com.syretec.workman.activity.mine;

import android.view.View;

import com.syretec.workman.util.DialogHelper;

class LogoutDialogCallback implements DialogHelper.DialogClickListener {
    final SettingActivity activity;

    LogoutDialogCallback(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm(View v) {
        activity.requestLogout();
    }

    @Override
    public void onCancel(View v) {
    }
}
