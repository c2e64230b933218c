/*
 * Draws the 27 index labels top to bottom in equal slots of the view's height and maps a touch's y
 * position to one of them. The selected index is shared between onTouchEvent and onDraw: touching
 * sets it and invalidates, which redraws that letter in red.
 */
package com.syretec.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A-Z index bar for a contact list. Touching or dragging over a letter reports it to the
 * listener once each time the letter under the finger changes.
 */
public class SideBar extends View {

    public static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K",
            "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    public interface OnLetterSelectedListener {
        void onLetterSelected(String letter);
    }

    private OnLetterSelectedListener listener;
    /**
     * -1 while no finger is down, so no letter is highlighted.
     */
    private int selected = -1;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setOnLetterSelectedListener(OnLetterSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float slot = (float) getHeight() / LETTERS.length;
        // With a height of 540 each slot is 20 px, so text is at most 16 px tall, or less if 80%
        // of the width is smaller.
        paint.setTextSize(Math.min(slot * 0.8f, getWidth() * 0.8f));
        for (int i = 0; i < LETTERS.length; i++) {
            paint.setColor(i == selected ? Color.RED : Color.DKGRAY);
            // The baseline sits a fifth of a slot above the slot's bottom; with 20 px slots,
            // letter A is drawn at y = 16.
            canvas.drawText(LETTERS[i], getWidth() / 2f, slot * (i + 1) - slot * 0.2f, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Scales y to a slot index: y = 100 on a 540 px view gives 5, "F"; y equal to the height
        // gives 27, which the range check ignores.
        int index = (int) (event.getY() / getHeight() * LETTERS.length);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                if (index != selected && index >= 0 && index < LETTERS.length) {
                    selected = index;
                    if (listener != null) {
                        listener.onLetterSelected(LETTERS[index]);
                    }
                    invalidate();
                }
                // Returning true for DOWN keeps the later MOVE and UP events of the gesture coming
                // to this view.
                return true;
            default:
                // UP, CANCEL and every other action clear the highlight without telling the
                // listener.
                selected = -1;
                invalidate();
                return true;
        }
    }
}
