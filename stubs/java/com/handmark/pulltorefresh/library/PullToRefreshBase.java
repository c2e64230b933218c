// Stand-in for PullToRefreshBase of Chris Banes' Android-PullToRefresh library (com.handmark.pulltorefresh.library),
// which no registry serves: a vertical layout around one refreshable view. A finished pull calls pull(Mode), which
// shows the indicator and calls the refresh listener; onRefreshComplete() hides the indicator again.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.syretec.workman.R;

public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    public enum Mode {
        DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH;

        boolean permits(Mode direction) {
            return this == BOTH || this == direction;
        }
    }

    public interface OnRefreshListener<V extends View> {
        void onRefresh(PullToRefreshBase<V> refreshView);
    }

    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    private final T refreshableView;
    private final View indicator;
    private final int touchSlop;
    private Mode mode = Mode.PULL_FROM_START;
    private OnRefreshListener<T> onRefreshListener;
    private OnRefreshListener2<T> onRefreshListener2;
    private boolean refreshing;
    private float downY;

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        indicator = LayoutInflater.from(context).inflate(R.layout.ptr_indicator, this, false);
        indicator.setVisibility(GONE);
        refreshableView = createRefreshableView(context, attrs);
        addIndicator(indicator);
        // Wrapped like the real library, so views added next to the refreshable view (an empty view) land in the frame.
        FrameLayout wrapper = new FrameLayout(context);
        wrapper.addView(refreshableView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        super.addView(wrapper, -1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /** Puts the refreshing indicator above the refreshable view; a subclass may place it elsewhere. */
    protected void addIndicator(View indicator) {
        super.addView(indicator, -1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public final T getRefreshableView() {
        return refreshableView;
    }

    public final void setMode(Mode mode) {
        this.mode = mode;
    }

    public final void setOnRefreshListener(OnRefreshListener<T> listener) {
        onRefreshListener = listener;
        onRefreshListener2 = null;
    }

    public final void setOnRefreshListener(OnRefreshListener2<T> listener) {
        onRefreshListener2 = listener;
        onRefreshListener = null;
    }

    public final void onRefreshComplete() {
        refreshing = false;
        indicator.setVisibility(GONE);
    }

    /**
     * What a pull calls: direction is PULL_FROM_START (pulled down at the top) or PULL_FROM_END
     * (pulled up at the end). Refreshes unless the mode forbids that direction or a refresh runs.
     */
    public final void pull(Mode direction) {
        if (refreshing || !mode.permits(direction)) {
            return;
        }
        refreshing = true;
        indicator.setVisibility(VISIBLE);
        if (onRefreshListener != null) {
            onRefreshListener.onRefresh(this);
        } else if (onRefreshListener2 != null) {
            if (direction == Mode.PULL_FROM_START) {
                onRefreshListener2.onPullDownToRefresh(this);
            } else {
                onRefreshListener2.onPullUpToRefresh(this);
            }
        }
    }

    // Children declared inside the tag in XML go into the refreshable view.
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        ((ViewGroup) refreshableView).addView(child, index, params);
    }

    private Mode pullDirection(float dy) {
        if (dy > touchSlop && !refreshableView.canScrollVertically(-1)) {
            return Mode.PULL_FROM_START;
        }
        if (-dy > touchSlop && !refreshableView.canScrollVertically(1)) {
            return Mode.PULL_FROM_END;
        }
        return null;
    }

    // A drag ending beyond the touch slop while the view cannot scroll further that way is a pull.
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            Mode direction = pullDirection(event.getY() - downY);
            if (direction != null) {
                pull(direction);
            }
        }
        return super.dispatchTouchEvent(event);
    }
}
