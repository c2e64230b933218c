/*
 * Runs every 10 ms on the recorder's Timer thread, advancing the tick count and progress bar; at
 * exactly maxDuration, 1500 ticks by default, it stops recording and notifies the finish callback.
 */
package com.syretec.workman.custom.video;

import java.util.TimerTask;

/**
 * 进度条定时器
 */
class ProgressTimerTask extends TimerTask {

    final MovieRecorderView recorder;

    ProgressTimerTask(MovieRecorderView recorderView) {
        recorder = recorderView;
    }

    @Override
    public void run() {
        recorder.timeCount++;
        recorder.progressBar.setProgress(recorder.timeCount);
        if (recorder.timeCount == recorder.maxDuration) {
            recorder.stopRecording();
            if (recorder.finishCallback != null) {
                recorder.finishCallback.onTimeUp();
            }
        }
    }
}
