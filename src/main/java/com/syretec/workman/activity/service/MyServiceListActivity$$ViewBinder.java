/*
 * ButterKnife uses this binder to fill the view fields of MyServiceListActivity. bind finds each
 * required view in the source by its resource id, casts it to the field's type and stores it on
 * the target, and unbind clears all five fields. The quoted text only labels the field in the
 * error raised when a view is missing or has the wrong type.
 */
package com.syretec.workman.activity.service;

import android.view.View;

import butterknife.ButterKnife;

import com.syretec.workman.R;

public class MyServiceListActivity$$ViewBinder<T extends com.syretec.workman.activity.service.MyServiceListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.titleBar, "field 'mTitleBar'");
    target.mTitleBar = finder.castView(view, R.id.titleBar, "field 'mTitleBar'");
    view = finder.findRequiredView(source, R.id.pullToRefreshListView, "field 'mPullToRefreshListView'");
    target.mPullToRefreshListView = finder.castView(view, R.id.pullToRefreshListView, "field 'mPullToRefreshListView'");
    view = finder.findRequiredView(source, R.id.imageView4, "field 'mImageView4'");
    target.mImageView4 = finder.castView(view, R.id.imageView4, "field 'mImageView4'");
    view = finder.findRequiredView(source, R.id.llt_hav, "field 'mLltHav'");
    target.mLltHav = finder.castView(view, R.id.llt_hav, "field 'mLltHav'");
    view = finder.findRequiredView(source, R.id.llt_no, "field 'mLltNo'");
    target.mLltNo = finder.castView(view, R.id.llt_no, "field 'mLltNo'");
  }

  /**
   * Clearing the fields drops the activity's references to its views once it is unbound.
   */
  @Override public void unbind(T target) {
    target.mTitleBar = null;
    target.mPullToRefreshListView = null;
    target.mImageView4 = null;
    target.mLltHav = null;
    target.mLltNo = null;
  }
}
