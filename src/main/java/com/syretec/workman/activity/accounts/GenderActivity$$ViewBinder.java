/*
 * Copies the title bar, the two gender radio buttons and their radio group from the source onto
 * the target activity's fields. It fails with the quoted field name when an id is missing or has
 * the wrong type, and unbind nulls the same four fields.
 */
package com.syretec.workman.activity.accounts;

import android.view.View;

import butterknife.ButterKnife;

import com.syretec.workman.R;

public class GenderActivity$$ViewBinder<T extends GenderActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.titleBar, "field 'mTitleBar'");
    target.mTitleBar = finder.castView(view, R.id.titleBar, "field 'mTitleBar'");
    view = finder.findRequiredView(source, R.id.rb_man, "field 'mRbMan'");
    target.mRbMan = finder.castView(view, R.id.rb_man, "field 'mRbMan'");
    view = finder.findRequiredView(source, R.id.rb_woman, "field 'mRbWoman'");
    target.mRbWoman = finder.castView(view, R.id.rb_woman, "field 'mRbWoman'");
    view = finder.findRequiredView(source, R.id.radiogroup, "field 'mRadioGroup'");
    target.mRadioGroup = finder.castView(view, R.id.radiogroup, "field 'mRadioGroup'");
  }

  @Override
  public void unbind(T target) {
    // Cleared so the views can be released; the activity must not use them after unbind.
    target.mTitleBar = null;
    target.mRbMan = null;
    target.mRbWoman = null;
    target.mRadioGroup = null;
  }
}
