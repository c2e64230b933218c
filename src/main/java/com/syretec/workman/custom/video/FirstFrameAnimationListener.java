/*
 * Finishes the first-frame fade started by playVideo: when the fade ends it hides the preview
 * image and clears the animation so the video surface stays visible.
 */
package com.syretec.workman.custom.video;

import android.view.View;
import android.view.animation.Animation;

/**
 * 视频首帧动画监听器
 */
class FirstFrameAnimationListener implements Animation.AnimationListener {

    final CustomPlayVideo video;

    FirstFrameAnimationListener(CustomPlayVideo video) {
        this.video = video;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        video.firstFrameView.setVisibility(View.GONE);
        video.firstFrameView.clearAnimation();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
