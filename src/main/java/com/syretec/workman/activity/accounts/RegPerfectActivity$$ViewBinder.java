/*
 * Uses ButterKnife to bind RegPerfectActivity's views by id into its fields. bind looks up each
 * required view, casts it to the field's type and assigns it, and unbind sets all ten of those
 * fields back to null. Only drive_protocol gets a click listener here: a RegPerfectClickListener
 * that sends debounced taps to the activity's onClick. bind must run before the activity touches
 * any of these fields, which is why RegPerfectActivity calls ButterKnife.bind right after
 * setContentView.
 */
package com.syretec.workman.activity.accounts;

import android.view.View;

import butterknife.ButterKnife;

import com.syretec.workman.R;

public class RegPerfectActivity$$ViewBinder<T extends RegPerfectActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an exception carrying the given field description when the id is
    // absent from the layout. A layout mismatch therefore shows up at bind time, not as a later
    // null.
    view = finder.findRequiredView(source, R.id.titleBar, "field 'mTitleBar'");
    target.mTitleBar = finder.castView(view, R.id.titleBar, "field 'mTitleBar'");
    view = finder.findRequiredView(source, R.id.imageView, "field 'mImageView'");
    target.mImageView = finder.castView(view, R.id.imageView, "field 'mImageView'");
    view = finder.findRequiredView(source, R.id.et_name, "field 'mEtName'");
    target.mEtName = finder.castView(view, R.id.et_name, "field 'mEtName'");
    view = finder.findRequiredView(source, R.id.imageButton, "field 'mImageButton'");
    target.mImageButton = finder.castView(view, R.id.imageButton, "field 'mImageButton'");
    view = finder.findRequiredView(source, R.id.bt_city, "field 'mBtCity'");
    target.mBtCity = finder.castView(view, R.id.bt_city, "field 'mBtCity'");
    view = finder.findRequiredView(source, R.id.bt_over, "field 'mBtOver'");
    target.mBtOver = finder.castView(view, R.id.bt_over, "field 'mBtOver'");
    view = finder.findRequiredView(source, R.id.agreen_drive_protocol, "field 'mAgreenDriveProtocol'");
    target.mAgreenDriveProtocol = finder.castView(view, R.id.agreen_drive_protocol, "field 'mAgreenDriveProtocol'");
    // The description names both the field and onClick because this view is bound as a field and
    // as a click target.
    view = finder.findRequiredView(source, R.id.drive_protocol, "field 'mDriveProtocol' and method 'onClick'");
    target.mDriveProtocol = finder.castView(view, R.id.drive_protocol, "field 'mDriveProtocol'");
    // The listener keeps both this binder and the target. Each tap that passes the debounce
    // reaches target.onClick(view).
    view.setOnClickListener(new RegPerfectClickListener(this, target));
    view = finder.findRequiredView(source, R.id.genderview, "field 'mGenderView'");
    target.mGenderView = finder.castView(view, R.id.genderview, "field 'mGenderView'");
    view = finder.findRequiredView(source, R.id.tv_des, "field 'mTvDes'");
    target.mTvDes = finder.castView(view, R.id.tv_des, "field 'mTvDes'");
  }

  @Override public void unbind(T target) {
    target.mTitleBar = null;
    target.mImageView = null;
    target.mEtName = null;
    target.mImageButton = null;
    target.mBtCity = null;
    target.mBtOver = null;
    target.mAgreenDriveProtocol = null;
    target.mDriveProtocol = null;
    target.mGenderView = null;
    target.mTvDes = null;
  }
}
