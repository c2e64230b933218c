/*
 * Draws a CheckBox as a sliding switch and keeps its own checked state in checkedState instead of
 * the base class's. A drag moves the thumb between minPosition and maxPosition; a quick, short
 * press counts as a click and animates to the opposite state, while any other release animates
 * toward the side of the midpoint the thumb last reached. SwitchAnimator steps the animation by
 * reposting itself, and at an end a SetCheckedRunnable is posted after 10 ms; setChecked then
 * snaps the thumb and tells the public listener before the internal one.
 */
package com.syretec.workman.custom;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.ViewParent;
import android.widget.CheckBox;

import com.syretec.workman.R;

public class CheckSwitchButton extends CheckBox {

    private final int opaqueAlpha = 255;
    /**
     * With density 2 this becomes 700 px, and each animation step moves the thumb by 1.666 times
     * that, about 1166 px.
     */
    private final float flingThresholdDp = 350;
    private final float offsetDp = 15;
    /**
     * Each run performs one step while animating and posts itself again; the run after
     * stopAnimation finds animating false and the chain ends.
     */
    private final class SwitchAnimator implements Runnable {

        @Override
        public void run() {
            if (animating) {
                stepAnimation();
                DelayedTaskPoster.post(this);
            }
        }
    }

    /**
     * Lets performClick run after the current touch event has been handled; one instance is
     * created lazily and reused.
     */
    private final class ClickRunnable implements Runnable {
        @Override
        public void run() {
            performClick();
        }
    }

    private Bitmap buttonBitmap;
    private Bitmap unpressedBitmap;
    private Bitmap pressedBitmap;
    private Bitmap bottomBitmap;
    private Bitmap frameBitmap;
    private Bitmap maskBitmap;
    private OnCheckedChangeListener internalListener;
    private OnCheckedChangeListener listener;
    private ClickRunnable clickRunnable;
    private float animDistance;
    private ViewParent parent;
    private int clickTimeout;
    private int touchSlop;
    private float downX;
    private int alpha = opaqueAlpha;

    private float animPosition;

    private float animSpeed;
    private boolean animating;
    private Paint paint;
    private float maskWidth;
    private float maskHeight;
    private float buttonWidth;
    /**
     * Thumb centre in mask pixels, kept between minPosition and maxPosition; thumbX is the
     * matching left edge used for drawing.
     */
    private float thumbPosition;
    private float minPosition;
    private float maxPosition;
    private float pressStartPosition;
    private float downY;
    private boolean checkedState;
    private boolean pendingToggle;
    private float thumbX;
    private float verticalOffset;
    private RectF clipRect;
    private PorterDuffXfermode xfermode;
    private boolean internalChanging;

    public CheckSwitchButton(Context context) {
        this(context, null);
    }

    public CheckSwitchButton(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.checkboxStyle);
    }

    public CheckSwitchButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    private void initView(Context context) {
        paint = new Paint();
        paint.setColor(Color.WHITE);
        Resources r = context.getResources();
        // A press counts as a tap only if shorter than the pressed-state duration plus the tap
        // timeout.
        clickTimeout = ViewConfiguration.getPressedStateDuration() + ViewConfiguration.getTapTimeout();
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        bottomBitmap = BitmapFactory.decodeResource(r, R.drawable.checkswitch_bottom);
        pressedBitmap = BitmapFactory.decodeResource( r, R.drawable.checkswitch_btn_pressed);
        unpressedBitmap = BitmapFactory.decodeResource( r, R.drawable.checkswitch_btn_unpressed);
        frameBitmap = BitmapFactory.decodeResource( r, R.drawable.checkswitch_frame);
        maskBitmap = BitmapFactory.decodeResource(r, R.drawable.checkswitch_mask);
        buttonBitmap = unpressedBitmap;
        buttonWidth = pressedBitmap.getWidth();
        maskWidth = maskBitmap.getWidth();
        maskHeight = maskBitmap.getHeight();
        // Example: a 100 px mask and 40 px thumb give minPosition 20 and maxPosition 80, so thumbX
        // is 0 when off and 60 when on.
        minPosition = buttonWidth / 2;
        maxPosition = maskWidth - buttonWidth / 2;
        thumbPosition = checkedState ? maxPosition : minPosition;
        thumbX = thumbPositionToX(thumbPosition);
        float density = getResources().getDisplayMetrics().density;
        animDistance = (int) (flingThresholdDp * density + 0.5f);
        verticalOffset = (int) (offsetDp * density + 0.5f);
        clipRect = new RectF(0, verticalOffset, maskBitmap.getWidth(), maskBitmap.getHeight() + verticalOffset);
        xfermode = new PorterDuffXfermode(PorterDuff.Mode.SRC_IN);
    }

    @Override
    public void setEnabled(boolean enabled) {
        alpha = enabled ? opaqueAlpha : 127;
        super.setEnabled(enabled);
    }

    @Override
    public boolean isChecked() {
        return checkedState;
    }

    @Override
    public void toggle() {
        setChecked(!checkedState);
    }

    private void setCheckedDelayed(final boolean checked) {
        postDelayed(new SetCheckedRunnable(this, checked), 10);
    }

    @Override
    public void setChecked(boolean checked) {

        // No change means no redraw and no callbacks, so an animation that ends on the current
        // state notifies nobody.
        if (this.checkedState == checked) {
            return;
        }

        this.checkedState = checked;
        thumbPosition = checked ? maxPosition : minPosition;
        thumbX = thumbPositionToX(thumbPosition);
        invalidate();

        // If a listener calls setChecked, the state and thumb still update but listeners are not
        // called again for that nested change.
        if (!internalChanging) {
            internalChanging = true;
            if (listener != null) {
                listener.onCheckedChanged(this, this.checkedState);
            }
            if (internalListener != null) {
                internalListener.onCheckedChanged(this, this.checkedState);
            }
            internalChanging = false;
        }

    }

    @Override
    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.listener = listener;
    }

    void setInternalCheckedListener(OnCheckedChangeListener listener) {
        internalListener = listener;
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {

        int action = event.getAction();
        float x = event.getX();
        float y = event.getY();
        float deltaX = Math.abs(x - downX);
        float deltaY = Math.abs(y - downY);

        switch (action) {
            case MotionEvent.ACTION_DOWN:

                requestParentNoIntercept();

                downX = x;
                downY = y;
                buttonBitmap = pressedBitmap;
                // A drag starts from the end matching the current state, not from wherever an
                // animation has moved the thumb.
                pressStartPosition = checkedState ? maxPosition : minPosition;

                break;
            case MotionEvent.ACTION_MOVE:
                float eventDuration = event.getEventTime() - event.getDownTime();
                // Example: off with min 20 and max 80, a finger 35 px to the right gives 55; the
                // midpoint is 80 + (20 - 80) / 2 = 50, so pendingToggle becomes true.
                thumbPosition = pressStartPosition + event.getX() - downX;
                if (thumbPosition <= minPosition) {
                    thumbPosition = minPosition;
                }
                if (thumbPosition >= maxPosition) {
                    thumbPosition = maxPosition;
                }
                pendingToggle = thumbPosition > (maxPosition + (minPosition - maxPosition) / 2);
                thumbX = thumbPositionToX(thumbPosition);
                break;
            case MotionEvent.ACTION_UP:
                buttonBitmap = unpressedBitmap;
                eventDuration = event.getEventTime() - event.getDownTime();

                // Counts as a tap only when the finger stayed within touch slop on both axes and
                // the press was shorter than clickTimeout.
                if (deltaY < touchSlop && deltaX < touchSlop && eventDuration < clickTimeout) {
                    if (clickRunnable == null) {
                        clickRunnable = new ClickRunnable();
                    }
                    // post returns false when the runnable cannot be queued, so the click then
                    // runs at once.
                    if (!post(clickRunnable)) {
                        performClick();
                    }
                } else {
                    // pendingToggle keeps its value from the last move, so a long press released
                    // without moving reuses the previous gesture's result.
                    startAnimation(pendingToggle);
                }
                break;
            default:
                break;
        }

        invalidate();

        // Consumes the gesture only while enabled; the handling above runs either way.
        return isEnabled();

    }

    @Override public boolean performClick() {
        // A click animates to the opposite state rather than using CheckBox's own toggle, and
        // always reports the click as handled.
        startAnimation(!checkedState);
        return true;
    }

    private void requestParentNoIntercept() {
        parent = getParent();
        if (parent != null) {
            parent.requestDisallowInterceptTouchEvent(true);
        }
    }


    private float thumbPositionToX(float thumbPosition) {
        return thumbPosition - buttonWidth / 2;
    }

    @Override protected void onDraw(Canvas canvas) {
        // The mask is drawn first, then the track with SRC_IN so it shows only where the mask is
        // opaque; frame and thumb go on top unmasked, and restore blends the layer with alpha,
        // which is 127 when disabled.
        canvas.saveLayerAlpha(clipRect, alpha, Canvas.ALL_SAVE_FLAG);
        canvas.drawBitmap(maskBitmap, 0, verticalOffset, paint);
        paint.setXfermode(xfermode);
        canvas.drawBitmap(bottomBitmap, thumbX, verticalOffset, paint);
        paint.setXfermode(null);
        canvas.drawBitmap(frameBitmap,0 , verticalOffset, paint);
        canvas.drawBitmap(buttonBitmap, thumbX, verticalOffset, paint);
        canvas.restore();
    }

    @Override protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Ignores the measure specs; width is the mask width and height adds verticalOffset above
        // and below.
        setMeasuredDimension((int) maskWidth, (int)( maskHeight + verticalOffset * 2));
    }


    private void startAnimation(boolean checked) {
        animating = true;
        animSpeed = checked ? animDistance : -animDistance;
        // Starts from the current thumb so a release mid-drag continues from where the finger left
        // it; the first step runs at once.
        animPosition = thumbPosition;
        new SwitchAnimator().run();
    }

    private void stopAnimation() {
        animating = false;
    }

    private void stepAnimation() {
        // Each step moves by animSpeed times 1.666; crossing an end clamps to it, stops the chain
        // and commits the state after the 10 ms delay.
        animPosition += animSpeed * 1666.0F / 1000.0F;
        if (animSpeed > 0 && animPosition >= maxPosition) {
            stopAnimation();
            animPosition = maxPosition;
            setCheckedDelayed(true);

        } else if (animSpeed < 0 && animPosition <= minPosition) {
            stopAnimation();
            animPosition = minPosition;
            setCheckedDelayed(false);
        }
        setThumbPosition(animPosition);
    }

    private void setThumbPosition(float position) {
        thumbPosition = position;
        thumbX = thumbPositionToX(thumbPosition);
        invalidate();
    }
}
