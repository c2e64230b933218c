/*
 * Ends playback when a video finishes: it releases the view's player, clears the field so
 * playVideo makes a new one, and shows the play button again.
 */
package com.syretec.workman.custom.video;

import android.media.MediaPlayer;
import android.view.View;

/**
 * 视频播放完成监听器
 */
class PlayCompletionListener implements MediaPlayer.OnCompletionListener {

    final CustomPlayVideo video;

    PlayCompletionListener(CustomPlayVideo video) {
        this.video = video;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        video.mediaPlayer.release();
        video.mediaPlayer = null;
        video.playButton.setVisibility(View.VISIBLE);
    }
}
