/*
 * Applies progress messages to a DownloadDialog only when arg1 exceeds the bar's current value.
 */
package com.syretec.workman.custom;

import android.os.Handler;
import android.os.Message;

class DownloadProgressHandler extends Handler {

    final DownloadDialog dialog;

    DownloadProgressHandler(DownloadDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Keeps progress from moving backward. At 40, an arg1 of 35 is ignored; an arg1 of 55 sets
        // the label from obj and the bar to 55.
        if (dialog.progressBar.getProgress() < msg.arg1) {
            dialog.percentView.setText(msg.obj.toString());
            dialog.progressBar.setProgress(msg.arg1);
        }
    }

}
