/*
 * Completion listener for DownloadDialog: it dismisses its dialog and clears the shared instance,
 * so the next obtain creates a fresh dialog.
 */
package com.syretec.workman.custom;

import com.syretec.workman.util.Logger;

class DownloadDismissListener implements DownloadDialog.DownloadCompleteListener {

    final DownloadDialog dialog;

    DownloadDismissListener(DownloadDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onComplete() { //下载完成时回调
        Logger.info("DownloadDialog", "DownloadCompletedListener onComplete");
        dialog.dismiss();
        DownloadDialog.instance = null;
    }

}
