/*
 * Binds the comment list activity's title bar and pull-to-refresh list from the given source by
 * resource id, and the finder fails when either view is missing or of the wrong type. unbind
 * clears both fields so the activity no longer holds the views.
 */
package com.syretec.workman.activity.service;

import android.view.View;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.syretec.workman.R;
import com.syretec.workman.custom.TitleBar;

public class CommentListActivity$$ViewBinder<T extends CommentListActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.titleBar, "field 'mTitleBar'");
        target.mTitleBar = (TitleBar) finder.castView(view, R.id.titleBar, "field 'mTitleBar'");
        view = (View) finder.findRequiredView(source, R.id.pullToRefreshListView, "field 'mPullToRefreshListView'");
        target.mPullToRefreshListView = (PullToRefreshListView) finder.castView(view, R.id.pullToRefreshListView, "field 'mPullToRefreshListView'");
    }

    @Override
    public void unbind(T target) {
        target.mTitleBar = null;
        target.mPullToRefreshListView = null;
    }

}
