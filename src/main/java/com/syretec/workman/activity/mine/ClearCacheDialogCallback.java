/*
 * Handles the buttons of the clear-cache confirmation dialog: confirming swaps in a loading
 * message and starts SettingActivity.clearCache, while cancelling only dismisses the dialog.
 */
package com.syretec.workman.activity.mine;

import android.view.View;

import com.syretec.workman.R;
import com.syretec.workman.util.DialogHelper;

class ClearCacheDialogCallback implements DialogHelper.DialogClickListener {
    final SettingActivity activity;

    ClearCacheDialogCallback(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm(View v) {
        // The current DialogHelper dialog is dismissed before the loading message is shown, and
        // the loading dialog stays up until something else dismisses it.
        DialogHelper.getInstance().dismissLoading();
        DialogHelper.getInstance().showLoadingWithMessage(activity.context, activity.getString(R.string.clear_cache_tip));
        activity.clearCache();
    }

    @Override
    public void onCancel(View v) {
        DialogHelper.getInstance().dismissLoading();
    }
}
