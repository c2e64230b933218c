/*
 * Binds RefundDetailActivity's five view fields by id. It also routes clicks on tv_no and tv_yes
 * through debounced listeners to target.onClick. unbind sets the same five fields back to null.
 */
package com.syretec.workman.activity.service;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.syretec.workman.R;

public class RefundDetailActivity$$ViewBinder<T extends RefundDetailActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btv_status, "field 'mBtvStatus'");
    target.mBtvStatus = finder.castView(view, R.id.btv_status, "field 'mBtvStatus'");
    view = finder.findRequiredView(source, R.id.llt_content, "field 'mLltContent'");
    target.mLltContent = finder.castView(view, R.id.llt_content, "field 'mLltContent'");
    // This view is both a field and a click source, so one required lookup serves both, and a
    // missing id fails with the combined description.
    view = finder.findRequiredView(source, R.id.tv_no, "field 'mTvNo' and method 'onClick'");
    target.mTvNo = finder.castView(view, R.id.tv_no, "field 'mTvNo'");
    // The debouncing listener ignores a click that arrives while another bound click is still
    // being dispatched. This helps keep a fast double tap from starting two agree requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_yes, "field 'mTvYes' and method 'onClick'");
    target.mTvYes = finder.castView(view, R.id.tv_yes, "field 'mTvYes'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_refund_des, "field 'mTvRefundDes'");
    target.mTvRefundDes = finder.castView(view, R.id.tv_refund_des, "field 'mTvRefundDes'");
  }

  @Override public void unbind(T target) {
    target.mBtvStatus = null;
    target.mLltContent = null;
    target.mTvNo = null;
    target.mTvYes = null;
    target.mTvRefundDes = null;
  }
}
