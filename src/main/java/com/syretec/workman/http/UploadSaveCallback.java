/*
 * Receives the OSS result for one image upload and fills the Message that uploadWithHandler
 * created, then posts it through the Handler. Progress updates are ignored.
 */
package com.syretec.workman.http;

import android.os.Handler;
import android.os.Message;

import com.alibaba.sdk.android.oss.callback.SaveCallback;
import com.alibaba.sdk.android.oss.model.OSSException;
import com.syretec.workman.util.Logger;

class UploadSaveCallback extends SaveCallback {
    final ImageUploader uploader;
    final Message message;
    final String fileName;
    final Handler handler;

    UploadSaveCallback(ImageUploader imageUploader, Message message,
                       String str, Handler handler) {
        uploader = imageUploader;
        this.message = message;
        fileName = str;
        this.handler = handler;
    }

    /**
     * 上传进度 回调
     */
    @Override
    public void onProgress(String s, int current, int total) {

    }

    /**
     * 上传后处理 上传成功
     */
    @Override
    public void onSuccess(String s) {
        // On success it reports the generated file name, not the string that OSS passes in.
        message.what = 1000;
        message.obj = fileName;
        Logger.debug("onSuccess", s);
        handler.sendMessage(message);
    }

    /**
     * 上传后处理 上传失败时的回调
     */
    @Override
    public void onFailure(String s, OSSException ossException) {
        // MessageHandlerCallback later overwrites this failure string with fixed text.
        message.what = 1001;
        message.obj = s;
        Logger.debug("onFailure", s);
        handler.sendMessage(message);
    }
}
