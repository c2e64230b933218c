/*
 * Binds the single reason text view of MyServiceReasonActivity by its resource id and clears it on
 * unbind. The lookup fails with the quoted field label if the view is missing.
 */
package com.syretec.workman.activity.service;

import android.view.View;

import butterknife.ButterKnife;

import com.syretec.workman.R;

public class MyServiceReasonActivity$$ViewBinder<T extends com.syretec.workman.activity.service.MyServiceReasonActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_reason, "field 'mTvReason'");
    target.mTvReason = finder.castView(view, R.id.tv_reason, "field 'mTvReason'");
  }

  @Override public void unbind(T target) {
    target.mTvReason = null;
  }
}
