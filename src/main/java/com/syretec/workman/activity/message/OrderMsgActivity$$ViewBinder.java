/*
 * Binds OrderMsgActivity's title bar and pull-to-refresh list to their fields by id; unbind nulls
 * them.
 */
package com.syretec.workman.activity.message;

import android.view.View;

import butterknife.ButterKnife;

import com.syretec.workman.R;

public class OrderMsgActivity$$ViewBinder<T extends OrderMsgActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field name when the layout lacks the id, so the
    // layout must contain both.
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
