/*
 * Turns press and release on the shoot button into the start and finish of a recording, with
 * touching guarding against a second start while one is running.
 */
package com.syretec.workman.custom.video;

import android.view.MotionEvent;
import android.view.View;

import com.syretec.workman.util.ToastUtil;

/**
 * 按钮触按监听器
 */
class RecordTouchListener implements View.OnTouchListener {

    final RecordDialog owner;

    RecordTouchListener(RecordDialog dialog) {
        this.owner = dialog;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {

        if (event.getAction() == MotionEvent.ACTION_DOWN) {// 按下事件监听
            if (!owner.touching) {
                owner.touching = true;
                owner.recorderView.startRecord(new RecordFinishListener(RecordTouchListener.this));
            }
        } else if (event.getAction() == MotionEvent.ACTION_UP) {// 停止事件监听
            owner.touching = false;
            // timeCount counts 10 ms ticks, so more than 100 means over one second; longer clips
            // are finished through the handler, while shorter ones are deleted and the dialog
            // closes.
            if (owner.recorderView.getTimeCount() > 100) {// 时间太短不能录制
                owner.handler.sendEmptyMessage(1);
            } else {
                if (owner.recorderView.getOutputFile() != null) {
                    owner.recorderView.getOutputFile().delete();
                }
                owner.recorderView.stopRecording();
                ToastUtil.showLong("视频录制时间太短");
                if (owner.dialog != null) {
                    owner.dialog.dismiss();
                }
            }
        }
        // Consuming every event keeps the release coming to this button.
        return true;
    }
}
