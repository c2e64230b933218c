package com.syretec.workman.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * When the entrance animation ends, the storage permission is asked for.
 */
class EntranceAnimatorListener extends AnimatorListenerAdapter {
    private final StartActivity activity;

    EntranceAnimatorListener(StartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        activity.requestStoragePermission();
    }
}
