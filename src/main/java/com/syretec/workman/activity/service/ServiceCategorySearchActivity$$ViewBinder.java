package com.syretec.workman.activity.service;

import android.view.View;

import butterknife.ButterKnife;

import com.syretec.workman.R;

public class ServiceCategorySearchActivity$$ViewBinder<T extends ServiceCategorySearchActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.input, "field 'mInput'");
    target.mInput = finder.castView(view, R.id.input, "field 'mInput'");
    view = finder.findRequiredView(source, R.id.back, "field 'mBack' and method 'onClick'");
    target.mBack = finder.castView(view, R.id.back, "field 'mBack'");
    view.setOnClickListener(new ServiceCategorySearchClickListener(this, target));
    view = finder.findRequiredView(source, R.id.progress, "field 'mProgress'");
    target.mProgress = finder.castView(view, R.id.progress, "field 'mProgress'");
    view = finder.findRequiredView(source, R.id.search_result_list, "field 'mSearchResultList'");
    target.mSearchResultList = finder.castView(view, R.id.search_result_list, "field 'mSearchResultList'");
  }

  @Override public void unbind(T target) {
    target.mInput = null;
    target.mBack = null;
    target.mProgress = null;
    target.mSearchResultList = null;
  }
}
