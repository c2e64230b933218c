/*
 * Counts down the time limit for one upload, and its ticks do nothing. If the countdown finishes
 * before anything cancels it, the OSS task is cancelled and the caller's callback gets a failure.
 */
package com.syretec.workman.http;

import android.os.CountDownTimer;

import com.alibaba.sdk.android.oss.callback.SaveCallback;
import com.alibaba.sdk.android.oss.storage.TaskHandler;
import com.syretec.workman.util.Logger;

class UploadTimeoutTimer extends CountDownTimer {
    final ImageUploader uploader;
    final TaskHandler task;
    final SaveCallback callback;

    UploadTimeoutTimer(ImageUploader imageUploader, long millisInFuture, long countDownInterval, TaskHandler taskHandler, SaveCallback saveCallback) {
        super(millisInFuture, countDownInterval);
        uploader = imageUploader;
        task = taskHandler;
        callback = saveCallback;
    }

    @Override
    public void onTick(long l) {
    }

    @Override
    public void onFinish() {
        Logger.info("upload", "上传超时");
        if (task != null) {
            task.cancel();
        }
        // Reports through the caller's own callback with an empty name and a null exception,
        // matching uploadFile's read-failure report.
        callback.onFailure("", null);
    }
}
