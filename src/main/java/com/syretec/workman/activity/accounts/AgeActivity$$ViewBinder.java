/*
 * Binds AgeActivity's views for ButterKnife: bind looks up the title bar and the pull-to-refresh
 * list by id and stores them in the activity's fields. unbind sets both fields back to null so the
 * activity stops holding the views.
 */
package com.syretec.workman.activity.accounts;

import android.view.View;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.syretec.workman.R;
import com.syretec.workman.custom.TitleBar;

public class AgeActivity$$ViewBinder<T extends AgeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the layout lacks the id; the quoted field name is only used in
    // that error message.
    view = finder.findRequiredView(source, R.id.titleBar, "field 'mTitleBar'");
    target.mTitleBar = finder.castView(view, R.id.titleBar, "field 'mTitleBar'");
    view = finder.findRequiredView(source, R.id.pullToRefreshListView, "field 'mPullToRefreshListView'");
    target.mPullToRefreshListView = finder.castView(view, R.id.pullToRefreshListView, "field 'mPullToRefreshListView'");
  }

  @Override
  public void unbind(T target) {
    target.mTitleBar = null;
    target.mPullToRefreshListView = null;
  }
}
