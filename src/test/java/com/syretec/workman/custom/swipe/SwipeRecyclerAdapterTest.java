/*
 * Lays a RecyclerView out at 400 by 400 px with two 100 px rows, each a content view plus a 100 px
 * menu pinned to the end, then feeds raw MotionEvents to the list. The menu's visibility and the
 * content's translationX show whether SwipeRecyclerAdapter has opened a row. A left drag of more
 * than half the menu's width should open row 0, and a touch in row 1 should close it again.
 */
package com.syretec.workman.custom.swipe;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.os.SystemClock;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SwipeRecyclerAdapterTest {

    /** Rows 400 px wide and 100 px high, with a 100 px menu at the end. */
    static class Rows extends SwipeRecyclerAdapter {
        /**
         * The content view is added first and the menu second, and the test reads them back by
         * those indexes.
         */
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
            FrameLayout row = new FrameLayout(parent.getContext());
            row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100));
            row.addView(new TextView(parent.getContext()), new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100));
            row.addView(new TextView(parent.getContext()), new FrameLayout.LayoutParams(100, 100, Gravity.END));
            return new SwipeViewHolder(row);
        }

        @Override
        public int getItemCount() {
            return 2;
        }
    }

    /**
     * Coordinates are in the list's own space, and each event is recycled once it has been
     * dispatched.
     */
    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    @Test
    public void aLeftDragPastHalfTheMenuOpensTheRowAndATouchElsewhereClosesIt() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(new Rows());
        activity.setContentView(list);
        // An explicit measure and layout puts the rows in place, row 0 at y 0 to 100 and row 1 at
        // y 100 to 200, so position 0 has a view holder.
        list.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 400, 400);

        ViewGroup row = (ViewGroup) list.findViewHolderForAdapterPosition(0).itemView;
        View content = row.getChildAt(0);
        View menu = row.getChildAt(1);
        // The menu stays hidden until a swipe opens it.
        assertEquals(View.INVISIBLE, menu.getVisibility());

        // Drags from x 300 to 240 at y 50 inside row 0, which is 60 px left and past half of the
        // 100 px menu (50 px), so on release the row snaps fully open with the content moved by
        // -100.
        touch(list, MotionEvent.ACTION_DOWN, 300, 50);
        touch(list, MotionEvent.ACTION_MOVE, 280, 50);
        touch(list, MotionEvent.ACTION_MOVE, 240, 50);
        touch(list, MotionEvent.ACTION_UP, 240, 50);
        assertEquals(View.VISIBLE, menu.getVisibility());
        assertEquals(-100f, content.getTranslationX(), 0f);

        // A touch at y 150 falls in row 1, which closes row 0 and returns its content to 0.
        touch(list, MotionEvent.ACTION_DOWN, 300, 150);
        touch(list, MotionEvent.ACTION_UP, 300, 150);
        assertEquals(View.INVISIBLE, menu.getVisibility());
        assertEquals(0f, content.getTranslationX(), 0f);
    }
}
