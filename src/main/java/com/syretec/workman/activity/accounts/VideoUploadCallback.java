/*
 * Bridges storage upload events for the skill video onto a Handler. It sends message 1 with the
 * result on success, 2 with a percent on progress and 3 on failure, so VideoUploadHandler changes
 * the activity on the handler's thread.
 */
package com.syretec.workman.activity.accounts;

import android.os.Handler;
import android.os.Message;

import com.alibaba.sdk.android.oss.callback.SaveCallback;
import com.alibaba.sdk.android.oss.model.OSSException;
import com.syretec.workman.constant.AppConstants;
import com.syretec.workman.util.Logger;

class VideoUploadCallback extends SaveCallback {
    final AttestOfficialVideoActivity activity;
    final Handler handler;

    VideoUploadCallback(AttestOfficialVideoActivity attestOfficialVideoActivity, Handler handler) {
        this.activity = attestOfficialVideoActivity;
        this.handler = handler;
    }

    @Override
    public void onSuccess(String s) {
        Logger.info("tag1", s);
        Message message = new Message();
        message.what = 1;
        message.obj = s;
        this.handler.sendMessage(message);
    }

    @Override
    public void onProgress(String uid, int currentSize, int totalSize) {
        // Rebuilds skillVideoUrl from uid with "api/files/" stripped, on every progress event. The
        // handler later renames the file at this path.
        this.activity.skillVideoUrl = AppConstants.VIDEO_DIR + uid.replace("api/files/", "");
        Message msg = new Message();
        msg.what = 2;
        // The percent is taken in float and truncated: 512 of 2048 gives 25. If totalSize is 0 the
        // division yields NaN or infinity, which the cast turns into 0 or Integer.MAX_VALUE.
        msg.obj = Integer.valueOf((int) ((((float) currentSize) / ((float) totalSize)) * 100.0f));
        this.handler.sendMessage(msg);
    }

    @Override
    public void onFailure(String s, OSSException e) {
        Logger.info("tag2", s);
        Message message = new Message();
        message.what = 3;
        message.obj = s;
        this.handler.sendMessage(message);
    }
}
