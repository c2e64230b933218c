package com.syretec.workman.activity.service;

import android.view.View;

import butterknife.ButterKnife;

import com.syretec.workman.R;

public class ServiceTimeActivity$$ViewBinder<T extends ServiceTimeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.titleBar, "field 'mTitleBar'");
    target.mTitleBar = finder.castView(view, R.id.titleBar, "field 'mTitleBar'");
    view = finder.findRequiredView(source, R.id.pullToRefreshListView, "field 'mPullToRefreshListView'");
    target.mPullToRefreshListView = finder.castView(view, R.id.pullToRefreshListView, "field 'mPullToRefreshListView'");
    view = finder.findRequiredView(source, R.id.bt_save, "field 'mBtSave' and method 'onClick'");
    target.mBtSave = finder.castView(view, R.id.bt_save, "field 'mBtSave'");
    view.setOnClickListener(new ServiceTimeClickListener(this, target));
  }

  @Override public void unbind(T target) {
    target.mTitleBar = null;
    target.mPullToRefreshListView = null;
    target.mBtSave = null;
  }
}
