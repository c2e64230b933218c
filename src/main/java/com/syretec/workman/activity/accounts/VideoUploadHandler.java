/*
 * Applies video upload messages to AttestOfficialVideoActivity on the handler's thread. On
 * completion it renames the local file, stores the uploaded name, closes the dialog when allowed
 * and saves the video. It also shows progress and reports failure.
 */
package com.syretec.workman.activity.accounts;

import android.os.Handler;
import android.os.Message;

import com.syretec.workman.constant.AppConstants;
import com.syretec.workman.util.ToastUtil;

import java.io.File;

class VideoUploadHandler extends Handler {
    final AttestOfficialVideoActivity activity;

    VideoUploadHandler(AttestOfficialVideoActivity attestOfficialVideoActivity) {
        this.activity = attestOfficialVideoActivity;
    }

    // what: 1 = upload finished, 2 = progress percent, 3 = upload failed
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 1:
                // skillVideoUrl still holds the local path set during progress, and it is replaced
                // by the bare uploaded name after the rename. The rename's boolean result is not
                // checked.
                File videoFile = new File(this.activity.skillVideoUrl);
                videoFile.renameTo(new File(AppConstants.VIDEO_DIR + msg.obj.toString()));
                this.activity.skillVideoUrl = msg.obj.toString();
                // While recordReady is true, the upload dialog is left open.
                if (!this.activity.recordReady && this.activity.uploadDialog.isShowing()) {
                    this.activity.uploadDialog.dismiss();
                }
                // Runs after skillVideoUrl is updated, because SaveVideoCallback reads that field
                // on success.
                this.activity.saveSkillVideo();
                return;
            case 2:
                this.activity.progressText.setText(msg.obj + "%");
                // msg.obj must be an Integer here; VideoUploadCallback sends one for code 2.
                this.activity.progressBar.setProgress(((Integer) msg.obj).intValue());
                return;
            case 3:
                ToastUtil.showShort("视频文件上传失败");
                if (this.activity.uploadDialog.isShowing()) {
                    this.activity.uploadDialog.dismiss();
                    return;
                }
                return;
            default:
                return;
        }
    }
}
