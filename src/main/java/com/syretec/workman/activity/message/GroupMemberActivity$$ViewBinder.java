/*
 * Binds GroupMemberActivity's title bar and pull-to-refresh list to their fields by id, and nulls
 * both fields on unbind.
 */
package com.syretec.workman.activity.message;

import android.view.View;

import butterknife.ButterKnife;

import com.syretec.workman.R;

public class GroupMemberActivity$$ViewBinder<T extends GroupMemberActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing view makes findRequiredView fail with the quoted field name in its message, before
    // any cast is tried.
    view = finder.findRequiredView(source, R.id.titleBar, "field 'mTitleBar'");
    target.mTitleBar = finder.castView(view, R.id.titleBar, "field 'mTitleBar'");
    view = finder.findRequiredView(source, R.id.pullToRefreshListView, "field 'mPullToRefreshListView'");
    target.mPullToRefreshListView = finder.castView(view, R.id.pullToRefreshListView, "field 'mPullToRefreshListView'");
  }

  @Override public void unbind(T target) {
    target.mTitleBar = null;
    target.mPullToRefreshListView = null;
  }
}
