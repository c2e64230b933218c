/*
 * Handles the recording time limit: it clears the dialog's touching flag and sends message 1 so
 * finishRecording runs on the handler's thread.
 */
package com.syretec.workman.custom.video;

/**
 * 拍摄完成监听器
 */
class RecordFinishListener implements MovieRecorderView.RecordFinishCallback {

    final RecordTouchListener owner;

    RecordFinishListener(RecordTouchListener listener) {
        owner = listener;
    }

    @Override
    public void onTimeUp() {
        owner.owner.touching = false;
        owner.owner.handler.sendEmptyMessage(1);
    }
}
