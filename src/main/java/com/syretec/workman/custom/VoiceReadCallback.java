/*
 * Handles the result of a voice file download. Either outcome hides the progress bar. On success
 * the voice plays only if downloadAttempted is set, and the flag is then cleared, so one download
 * triggers at most one playback.
 */
package com.syretec.workman.custom;

import android.view.View;

import com.syretec.workman.http.download.DownloadCallback;
import com.syretec.workman.util.ToastUtil;

class VoiceReadCallback implements DownloadCallback {

    final CustomVoice voice;

    VoiceReadCallback(CustomVoice voice) {
        this.voice = voice;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onProgress(int curLen, long totalLen) {

    }

    @Override
    public void onFailure() {
        // On failure, shows a toast and clears the flag without playing.
        ToastUtil.showLong("语音读取失败");
        voice.progressBar.setVisibility(View.GONE);
        voice.downloadAttempted = false;
    }

    @Override
    public void onSuccess() {
        voice.progressBar.setVisibility(View.GONE);
        // The flag is cleared only after playVoice returns.
        if (voice.downloadAttempted) {
            voice.playVoice();
            voice.downloadAttempted = false;
        }
    }
}
