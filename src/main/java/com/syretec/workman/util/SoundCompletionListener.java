/*
 * When a sound from playSound ends, stops and releases the shared player and nulls the field, so
 * the next playSound builds a fresh MediaPlayer.
 */
package com.syretec.workman.util;

import android.media.MediaPlayer;

final class SoundCompletionListener implements MediaPlayer.OnCompletionListener {

    @Override
    public void onCompletion(MediaPlayer mp) {
        ActivityNavigator.player.stop();
        ActivityNavigator.player.release();
        ActivityNavigator.player = null;
    }

}
