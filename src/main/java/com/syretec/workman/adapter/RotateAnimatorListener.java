/*
 * Applies each animated value of a ValueAnimator as the rotation of one view; the animator must
 * produce Float values, or the cast throws.
 */
package com.syretec.workman.adapter;

import android.animation.ValueAnimator;
import android.view.View;

class RotateAnimatorListener implements ValueAnimator.AnimatorUpdateListener {

    final View view;

    final ReleaseAdapter adapter;

    RotateAnimatorListener(ReleaseAdapter adapter, View view) {
        this.adapter = adapter;
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        view.setRotation((Float) animation.getAnimatedValue());

    }
}
