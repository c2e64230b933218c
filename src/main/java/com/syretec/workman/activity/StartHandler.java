package com.syretec.workman.activity;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * Message 1, posted 2 s after the loading animation starts, plays the entrance animation unless
 * the start screen is gone by then.
 */
class StartHandler extends Handler {
    private final WeakReference<StartActivity> reference;

    StartHandler(StartActivity activity) {
        reference = new WeakReference<>(activity);
    }

    @Override
    public void handleMessage(Message msg) {
        StartActivity activity = reference.get();
        if (msg.what == 1 && activity != null && !activity.destroyed) {
            activity.playEntranceAnimation();
        }
    }
}
