/*
 * Handles the two buttons of the update prompt from VersionChecker. Confirm opens the download
 * dialog with the checker's current context. Cancel on a version flagged as forced closes every
 * activity through AppContext.
 */
package com.syretec.workman.util;

import android.view.View;

import com.syretec.workman.AppContext;
import com.syretec.workman.custom.DownloadDialog;
import com.syretec.workman.model.BeanVersion;

class UpdateDialogListener implements DialogHelper.DialogClickListener {
    final VersionChecker owner;
    final BeanVersion version;

    UpdateDialogListener(VersionChecker owner, BeanVersion version) {
        this.owner = owner;
        this.version = version;
    }

    @Override
    public void onConfirm(View v) {
        try {
            // Any exception while building or showing the download dialog becomes a toast asking
            // the user to try again.
            DownloadDialog.obtain(owner.context).show();
        } catch (Exception e) {
            ToastUtil.showLong("升级失败,请重新尝试");
        }
    }

    @Override
    public void onCancel(View v) {
        // Declining a forced update closes all activities.
        if (version.getForce() == 1) {
            AppContext.getInstance().finishAllActivities();
        }
    }
}
