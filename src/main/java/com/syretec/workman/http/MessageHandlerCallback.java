/*
 * Turns upload-result Messages into ResultListener calls. For what 1000, the stored file name goes
 * to onSuccess. For what 1001, the payload is replaced with a fixed failure text before onFailure,
 * so the OSS error string never reaches the listener.
 */
package com.syretec.workman.http;

import android.os.Handler;
import android.os.Message;

class MessageHandlerCallback implements Handler.Callback {
    final ImageUploader uploader;
    final ImageUploader.ResultListener listener;

    MessageHandlerCallback(ImageUploader imageUploader, ImageUploader.ResultListener resultListener) {
        uploader = imageUploader;
        listener = resultListener;
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (null != listener) {
            switch (msg.what) {
                case 1000:   // 上传成功
                    listener.onSuccess(msg.obj.toString());
                    break;
                case 1001:    // 上传失败
                    msg.obj = "上传失败";
                    listener.onFailure(msg.obj.toString());
                    break;
                default:
                    break;
            }
        }
        // Returning false lets the Handler's own handleMessage run after this one.
        return false;
    }
}
