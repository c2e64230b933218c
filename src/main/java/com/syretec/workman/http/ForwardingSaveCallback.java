package com.syretec.workman.http;

import android.os.CountDownTimer;

import com.alibaba.sdk.android.oss.callback.SaveCallback;
import com.alibaba.sdk.android.oss.model.OSSException;
import com.syretec.workman.util.Logger;

/**
 * Forwards OSS callbacks to the caller and stops this upload's timeout timer once a result arrives.
 */
class ForwardingSaveCallback extends SaveCallback {
    final ImageUploader uploader;
    final SaveCallback callback;
    final String fileName;
    /** This upload's timeout timer, set by uploadFile once the upload has started. */
    CountDownTimer timer;

    ForwardingSaveCallback(ImageUploader imageUploader, SaveCallback saveCallback, String str) {
        uploader = imageUploader;
        callback = saveCallback;
        fileName = str;
    }

    @Override
    public void onProgress(String s, int current, int total) {
        Logger.info("s", s + "  " + current + "   " + total);
        callback.onProgress(s, current, total);
    }

    @Override
    public void onSuccess(String s) {
        // The caller gets the generated file name. The timer is stopped afterwards so it cannot
        // report a second, late failure.
        callback.onSuccess(fileName);
        if (timer != null) {
            timer.cancel();
        }
    }

    @Override
    public void onFailure(String s, OSSException ossException) {
        callback.onFailure(s, ossException);
        if (timer != null) {
            timer.cancel();
        }
    }
}
