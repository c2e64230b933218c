/*
 * ButterKnife uses this binder to fill the six view fields of NoRefundActivity from the source by
 * resource id, and to send the submit button's clicks to onClick. Each lookup fails with the
 * quoted label if the view is missing or has the wrong type. unbind nulls the fields but leaves
 * the click listener set on the button.
 */
package com.syretec.workman.activity.service;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syretec.workman.R;

public class NoRefundActivity$$ViewBinder<T extends com.syretec.workman.activity.service.NoRefundActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.gridView, "field 'mGridView'");
    target.mGridView = finder.castView(view, R.id.gridView, "field 'mGridView'");
    view = finder.findRequiredView(source, R.id.bt_submit, "field 'mBtSubmit' and method 'onClick'");
    target.mBtSubmit = finder.castView(view, R.id.bt_submit, "field 'mBtSubmit'");
    // DebouncingOnClickListener drops clicks that come too quickly after one another, so a rapid
    // double tap on submit reaches onClick only once and does not start two uploads.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.radioGroup, "field 'mRadioGroup'");
    target.mRadioGroup = finder.castView(view, R.id.radioGroup, "field 'mRadioGroup'");
    view = finder.findRequiredView(source, R.id.tv_num, "field 'mTvNum'");
    target.mTvNum = finder.castView(view, R.id.tv_num, "field 'mTvNum'");
    view = finder.findRequiredView(source, R.id.frameLayout2, "field 'mFrameLayout2'");
    target.mFrameLayout2 = finder.castView(view, R.id.frameLayout2, "field 'mFrameLayout2'");
    view = finder.findRequiredView(source, R.id.item_other, "field 'mItemOther'");
    target.mItemOther = finder.castView(view, R.id.item_other, "field 'mItemOther'");
  }

  @Override public void unbind(T target) {
    target.mGridView = null;
    target.mBtSubmit = null;
    target.mRadioGroup = null;
    target.mTvNum = null;
    target.mFrameLayout2 = null;
    target.mItemOther = null;
  }
}
