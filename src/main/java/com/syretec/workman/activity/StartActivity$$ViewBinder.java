/*
 * Binds StartActivity's five annotated view fields to the views with matching ids in source, and
 * clears them again on unbind.
 */
package com.syretec.workman.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.syretec.widget.LoadAnimation;
import com.syretec.workman.R;

public class StartActivity$$ViewBinder<T extends StartActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an exception naming the quoted field when the id is missing;
    // castView then checks the view's type the same way.
    view = finder.findRequiredView(source, R.id.loadAnimation, "field 'mLoadAnimation'");
    target.mLoadAnimation = finder.<LoadAnimation>castView(view, R.id.loadAnimation, "field 'mLoadAnimation'");
    view = finder.findRequiredView(source, R.id.iv_middle, "field 'mIvMiddle'");
    target.mIvMiddle = finder.<ImageView>castView(view, R.id.iv_middle, "field 'mIvMiddle'");
    view = finder.findRequiredView(source, R.id.iv_left_s, "field 'mIvLeftS'");
    target.mIvLeftS = finder.<ImageView>castView(view, R.id.iv_left_s, "field 'mIvLeftS'");
    view = finder.findRequiredView(source, R.id.iv_right_s, "field 'mIvRightS'");
    target.mIvRightS = finder.<ImageView>castView(view, R.id.iv_right_s, "field 'mIvRightS'");
    view = finder.findRequiredView(source, R.id.iv_upper, "field 'mIvUpper'");
    target.mIvUpper = finder.<ImageView>castView(view, R.id.iv_upper, "field 'mIvUpper'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields drops the activity's references to its views after unbind.
    target.mLoadAnimation = null;
    target.mIvMiddle = null;
    target.mIvLeftS = null;
    target.mIvRightS = null;
    target.mIvUpper = null;
  }
}
