package com.syretec.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.syretec.library.R;
import com.syretec.library.util.AppUtil;

/**
 * eyeView moves up and down while shadowView shrinks, and eyeView's background runs as a frame
 * animation.
 */
public class LoadAnimation extends RelativeLayout {

    ImageView eyeView;
    ImageView shadowView;
    private Context context;
    private TypedArray attributes;
    private static final int ANIMATION_DURATION = 500;
    private TranslateAnimation moveAnimation;//移动动画
    private ScaleAnimation scaleAnimation;//缩放动画
    private AnimationDrawable eyeAnimation;//眨眼动画

    public LoadAnimation(Context context) {
        super(context);
    }

    /**
     * Only this constructor inflates the layout and creates the animations, which playAnimations
     * and stopAnimations rely on.
     */
    public LoadAnimation(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.view_load_animation,this,true);
        attributes = context.obtainStyledAttributes(attrs, R.styleable.load_animation);
        initViews();
        // Recycled only after initViews, because initViews reads these attributes.
        attributes.recycle();
    }

    public LoadAnimation(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void initViews() {
        eyeView = (ImageView) findViewById(R.id.iv_eye);
        setEyeBackgroundResource(attributes.getResourceId(R.styleable.load_animation_load_background, 0));
        shadowView = (ImageView) findViewById(R.id.im_shadow);
        //移动动画
        moveAnimation = new TranslateAnimation(0, 0, 0, -AppUtil.dip2px(context,10));
        // With REVERSE and INFINITE, each up pass and each down pass takes 500 ms.
        moveAnimation.setDuration(ANIMATION_DURATION);
        moveAnimation.setRepeatCount(Animation.INFINITE);
        moveAnimation.setRepeatMode(Animation.REVERSE);
        //缩放动画
        scaleAnimation = new ScaleAnimation(
                1f, 0.5f,
                1f, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(ANIMATION_DURATION);
        scaleAnimation.setRepeatCount(Animation.INFINITE);
        scaleAnimation.setRepeatMode(Animation.REVERSE);
    }

    public void setEyeBackgroundResource(int resId) {
        // A value of 0 keeps the background from the layout.
        if (resId != 0) {
            eyeView.setBackgroundResource(resId);
        }
    }


    /**
     * The eye background must be an AnimationDrawable, or the cast throws.
     */
    public void playAnimations(){
        eyeView.startAnimation(moveAnimation);
        shadowView.startAnimation(scaleAnimation);
        ((AnimationDrawable) eyeView.getBackground()).start();
    }

    /**
     * Stops the frame animation and selects frame 0, so the next start begins from the first
     * frame.
     */
    public void stopAnimations(){
        if(eyeView.getAnimation()!=null){
            shadowView.clearAnimation();
            eyeView.clearAnimation();
        }

        ((AnimationDrawable) eyeView.getBackground()).stop();

        ((AnimationDrawable) eyeView.getBackground()).selectDrawable(0);
    }


}
