/*
 * Looks up the list and title bar of an AddressActivity, stores them in its fields, and sends
 * clicks on the add row to a listener built from this binder and the target.
 */
package com.syretec.workman.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.syretec.workman.R;

public class AddressActivity$$ViewBinder<T extends AddressActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rlv_list, "field 'rlvList'");
    target.rlvList = finder.castView(view, R.id.rlv_list, "field 'rlvList'");
    view = finder.findRequiredView(source, R.id.titleBar, "field 'mTitleBar'");
    target.mTitleBar = finder.castView(view, R.id.titleBar, "field 'mTitleBar'");
    // The add row is looked up only for its click and is not kept in a field, so unbind has
    // nothing of it to clear.
    view = finder.findRequiredView(source, R.id.llt_add, "method 'onClick'");
    view.setOnClickListener(new AddressClickListener(this, target));
  }

  @Override public void unbind(T target) {
    target.rlvList = null;
    target.mTitleBar = null;
  }
}
