/*
 * Assigns TransactionRecordActivity's title bar, radio group, tabbed fragment container and three
 * radio buttons to its fields. The activity sets all listeners itself.
 */
package com.syretec.workman.activity.mine;

import android.view.View;

import butterknife.ButterKnife;

import com.syretec.workman.R;

public class TransactionRecordActivity$$ViewBinder<T extends com.syretec.workman.activity.mine.TransactionRecordActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each required lookup throws if its id is missing from the bound layout, and the message
    // names the field.
    view = finder.findRequiredView(source, R.id.titleBar, "field 'mTitleBar'");
    target.mTitleBar = finder.castView(view, R.id.titleBar, "field 'mTitleBar'");
    view = finder.findRequiredView(source, R.id.rg_tabs, "field 'mRgTabs'");
    target.mRgTabs = finder.castView(view, R.id.rg_tabs, "field 'mRgTabs'");
    view = finder.findRequiredView(source, R.id.customFragment, "field 'mCustomFragment'");
    target.mCustomFragment = finder.castView(view, R.id.customFragment, "field 'mCustomFragment'");
    // The three radio buttons are bound apart from rg_tabs, so the activity can reach each one
    // directly.
    view = finder.findRequiredView(source, R.id.rb1, "field 'mRb1'");
    target.mRb1 = finder.castView(view, R.id.rb1, "field 'mRb1'");
    view = finder.findRequiredView(source, R.id.rb2, "field 'mRb2'");
    target.mRb2 = finder.castView(view, R.id.rb2, "field 'mRb2'");
    view = finder.findRequiredView(source, R.id.rb3, "field 'mRb3'");
    target.mRb3 = finder.castView(view, R.id.rb3, "field 'mRb3'");
  }

  /**
   * Clears the six field references. Nothing else is released here.
   */
  @Override public void unbind(T target) {
    target.mTitleBar = null;
    target.mRgTabs = null;
    target.mCustomFragment = null;
    target.mRb1 = null;
    target.mRb2 = null;
    target.mRb3 = null;
  }
}
