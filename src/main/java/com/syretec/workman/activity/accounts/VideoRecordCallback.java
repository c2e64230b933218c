/*
 * Accepts a recorded video for AttestOfficialVideoActivity. It checks the file, stores its path
 * and updates the player and buttons.
 */
package com.syretec.workman.activity.accounts;

import android.view.View;

import com.syretec.workman.constant.AppConstants;
import com.syretec.workman.custom.video.RecordDialog;
import com.syretec.workman.util.ToastUtil;

import java.io.File;

class VideoRecordCallback implements RecordDialog.RecordResultCallback {
    final AttestOfficialVideoActivity activity;

    VideoRecordCallback(AttestOfficialVideoActivity attestOfficialVideoActivity) {
        this.activity = attestOfficialVideoActivity;
    }

    @Override
    public void onRecorded(Object data) {
        File videoFile = new File(data.toString());
        // A missing or zero-length file shows a toast and returns, so skillVideoUrl and playError
        // keep their earlier values.
        if (!videoFile.exists() || videoFile.length() == 0) {
            ToastUtil.showShort("视频录制出错,请检查是否开启权限");
            return;
        }
        this.activity.playError = false;
        this.activity.skillVideoUrl = videoFile.toString();
        // Shows the name with VIDEO_DIR removed: VIDEO_DIR + "a.mp4" is shown as "a.mp4".
        this.activity.mCustomPlayVideo.setVideoName(this.activity.skillVideoUrl.replace(AppConstants.VIDEO_DIR, ""));
        this.activity.mTvShoot.setText("重拍");
        this.activity.mBtShoot.setVisibility(View.VISIBLE);
    }
}
