/*
 * Binds the video screen's title bar, shoot button, player and shoot label from the layout onto
 * the activity's fields by resource id, and nulls them on unbind. Each lookup uses
 * findRequiredView, then casts the view to its field's type; the quoted field name identifies the
 * field if the view is missing or mistyped.
 */
package com.syretec.workman.activity.accounts;

import android.view.View;

import butterknife.ButterKnife;

import com.syretec.workman.R;

public class AttestOfficialVideoActivity$$ViewBinder<T extends com.syretec.workman.activity.accounts.AttestOfficialVideoActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.titleBar, "field 'mTitleBar'");
    target.mTitleBar = finder.castView(view, R.id.titleBar, "field 'mTitleBar'");
    view = finder.findRequiredView(source, R.id.bt_shoot, "field 'mBtShoot'");
    target.mBtShoot = finder.castView(view, R.id.bt_shoot, "field 'mBtShoot'");
    view = finder.findRequiredView(source, R.id.customPlayVideo, "field 'mCustomPlayVideo'");
    target.mCustomPlayVideo = finder.castView(view, R.id.customPlayVideo, "field 'mCustomPlayVideo'");
    view = finder.findRequiredView(source, R.id.tv_shoot, "field 'mTvShoot'");
    target.mTvShoot = finder.castView(view, R.id.tv_shoot, "field 'mTvShoot'");
  }

  /**
   * Clears the same four fields that bind assigned, releasing the activity's view references.
   */
  @Override public void unbind(T target) {
    target.mTitleBar = null;
    target.mBtShoot = null;
    target.mCustomPlayVideo = null;
    target.mTvShoot = null;
  }
}
