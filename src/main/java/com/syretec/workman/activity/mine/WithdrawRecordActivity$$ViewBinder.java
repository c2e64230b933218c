/*
 * Binds WithdrawRecordActivity's title bar and pull-to-refresh list by view id and clears them on
 * unbind. findRequiredView fails with the given field description if a view is missing, and
 * castView checks its type, so a layout mismatch shows up at bind time and not as a later null.
 */
package com.syretec.workman.activity.mine;

import android.view.View;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.syretec.workman.R;
import com.syretec.workman.custom.TitleBar;

public class WithdrawRecordActivity$$ViewBinder<T extends com.syretec.workman.activity.mine.WithdrawRecordActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.titleBar, "field 'mTitleBar'");
    target.mTitleBar = finder.castView(view, R.id.titleBar, "field 'mTitleBar'");
    view = finder.findRequiredView(source, R.id.pullToRefreshListView, "field 'mPullToRefreshListView'");
    target.mPullToRefreshListView = finder.castView(view, R.id.pullToRefreshListView, "field 'mPullToRefreshListView'");
  }

  /**
   * Nulling the fields drops the references to the views once the activity no longer needs them.
   */
  @Override public void unbind(T target) {
    target.mTitleBar = null;
    target.mPullToRefreshListView = null;
  }
}
