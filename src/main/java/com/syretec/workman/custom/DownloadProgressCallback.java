/*
 * Connects a FileDownloader run to DownloadDialog. Progress updates the bar and the percent label.
 * Failure shows a toast, dismisses the dialog and clears the shared instance. Success dismisses
 * through the dialog's listener and then installs the saved file.
 */
package com.syretec.workman.custom;

import com.syretec.workman.R;
import com.syretec.workman.http.download.DownloadCallback;
import com.syretec.workman.util.ToastUtil;

import java.io.File;

class DownloadProgressCallback implements DownloadCallback {

    final DownloadDialog dialog;
    final File file;

    DownloadProgressCallback(DownloadDialog dialog, File file) {
        this.dialog = dialog;
        this.file = file;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onProgress(int curLen, long totalLen) {
        // curLen is used directly as bar progress and in the label, so it must be a percentage;
        // totalLen is not read.
        dialog.progressBar.setProgress(curLen);
        String progressStr = String.format(dialog.context.getString(R.string.downloading_progress_1), curLen);
        dialog.percentView.setText(progressStr);
    }

    @Override
    public void onFailure() {
        ToastUtil.showLong("文件下载失败");
        dialog.dismiss();
        DownloadDialog.instance = null;
    }

    @Override
    public void onSuccess() {
        // The dismiss happens before the install; the dialog object still holds its context for
        // installApk.
        dialog.listener.onComplete();
        dialog.installApk(dialog.context, file);
    }
}
