package com.handmark.pulltorefresh.library.emotylayout;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

/**
 * Puts an EmptyView in the list's place while the list has no rows, showing loading, empty or
 * error. The list itself shows again as soon as its adapter has rows.
 */
public class EmptyLayout {

    private final EmptyView mEmptyView;

    /**
     * The list must already sit in its parent. EmptyView centres itself with RelativeLayout rules,
     * so it goes into a RelativeLayout that fills the list's place.
     */
    public EmptyLayout(Context context, ListView listView) {
        mEmptyView = new EmptyView(context);
        RelativeLayout container = new RelativeLayout(context);
        container.addView(mEmptyView);
        ((ViewGroup) listView.getParent()).addView(container,
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        listView.setEmptyView(container);
    }

    public void showLoading() {
        mEmptyView.showLoading();
    }

    public void showEmpty() {
        mEmptyView.showEmpty();
    }

    public void showError() {
        mEmptyView.showError();
    }

    public void stopLoading() {
        mEmptyView.stopLoading();
    }

    public void setEmptyMessage(String message) {
        mEmptyView.setEmptyMessage(message);
    }

    public void setEmptyViewRes(int layoutRes) {
        mEmptyView.setEmptyViewRes(layoutRes);
    }

    public ViewGroup getEmptyView() {
        return mEmptyView.getEmptyView();
    }
}
