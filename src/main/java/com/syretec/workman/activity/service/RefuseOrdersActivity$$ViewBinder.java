/*
 * Connects RefuseOrdersActivity to its layout. bind looks up each view id through the finder,
 * casts it to the type of the matching target field and stores it there. It also routes clicks on
 * the submit button to target.onClick, and unbind clears the same fields. bind must run after the
 * layout is set, because findRequiredView fails when an id is not in source.
 */
package com.syretec.workman.activity.service;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syretec.workman.R;

public class RefuseOrdersActivity$$ViewBinder<T extends RefuseOrdersActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted description names the field, so an error about a missing view says which field it
    // was for.
    view = finder.findRequiredView(source, R.id.rb1, "field 'mRb1'");
    target.mRb1 = finder.castView(view, R.id.rb1, "field 'mRb1'");
    view = finder.findRequiredView(source, R.id.rb2, "field 'mRb2'");
    target.mRb2 = finder.castView(view, R.id.rb2, "field 'mRb2'");
    view = finder.findRequiredView(source, R.id.rb3, "field 'mRb3'");
    target.mRb3 = finder.castView(view, R.id.rb3, "field 'mRb3'");
    view = finder.findRequiredView(source, R.id.rb4, "field 'mRb4'");
    target.mRb4 = finder.castView(view, R.id.rb4, "field 'mRb4'");
    view = finder.findRequiredView(source, R.id.radioGroup, "field 'mRadioGroup'");
    target.mRadioGroup = finder.castView(view, R.id.radioGroup, "field 'mRadioGroup'");
    view = finder.findRequiredView(source, R.id.item_other, "field 'mItemOther'");
    target.mItemOther = finder.castView(view, R.id.item_other, "field 'mItemOther'");
    view = finder.findRequiredView(source, R.id.bt_submit, "field 'mBtSubmit' and method 'onClick'");
    target.mBtSubmit = finder.castView(view, R.id.bt_submit, "field 'mBtSubmit'");
    // DebouncingOnClickListener filters out rapid repeat clicks, so a quick double tap reaches
    // onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls each field that bind set, so the activity stops holding the views. The click listener
   * stays attached to the button.
   */
  @Override public void unbind(T target) {
    target.mRb1 = null;
    target.mRb2 = null;
    target.mRb3 = null;
    target.mRb4 = null;
    target.mRadioGroup = null;
    target.mItemOther = null;
    target.mBtSubmit = null;
  }
}
