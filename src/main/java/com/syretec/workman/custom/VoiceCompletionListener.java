/*
 * When playback completes, stops the speaking animation, restores the speak_found image, calls
 * clearCurrent on the voice, and then forwards the event to its playListener when one is set.
 */
package com.syretec.workman.custom;

import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;

import com.syretec.workman.R;

/**
 * 播放完成停止动画
 */
class VoiceCompletionListener implements MediaPlayer.OnCompletionListener {

    final CustomVoice voice;
    final AnimationDrawable animation;

    VoiceCompletionListener(CustomVoice voice, AnimationDrawable animation) {
        this.voice = voice;
        this.animation = animation;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        animation.stop();
        voice.voiceImage.setImageResource(R.drawable.speak_found);
        voice.clearCurrent();
        // The listener is optional and is notified last, after the image has been reset and
        // clearCurrent has run.
        if (voice.playListener != null) {
            voice.playListener.onPlaybackCompleted(mp);
        }
    }
}
