/*
 * Runs finishRecording for every message it receives, whatever its code, on the handler's looper
 * thread.
 */
package com.syretec.workman.custom.video;

import android.os.Handler;
import android.os.Message;

/**
 * 录制处理器
 */
class RecordHandler extends Handler {

    final RecordDialog owner;

    RecordHandler(RecordDialog dialog) {
        owner = dialog;
    }

    @Override
    public void handleMessage(Message message) {
        owner.finishRecording();
    }
}
