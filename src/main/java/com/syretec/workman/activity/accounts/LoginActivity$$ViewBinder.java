/*
 * Copies the login screen's eight views from the source onto the target activity's fields. It
 * fails with the quoted field name when an id is missing or has the wrong type, and unbind nulls
 * the same eight fields.
 */
package com.syretec.workman.activity.accounts;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syretec.workman.R;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.titleBar, "field 'mTitleBar'");
    target.mTitleBar = finder.castView(view, R.id.titleBar, "field 'mTitleBar'");
    view = finder.findRequiredView(source, R.id.et_phone, "field 'mEtPhone'");
    target.mEtPhone = finder.castView(view, R.id.et_phone, "field 'mEtPhone'");
    view = finder.findRequiredView(source, R.id.et_code, "field 'mEtCode'");
    target.mEtCode = finder.castView(view, R.id.et_code, "field 'mEtCode'");
    view = finder.findRequiredView(source, R.id.bt_code, "field 'mBtCode'");
    target.mBtCode = finder.castView(view, R.id.bt_code, "field 'mBtCode'");
    view = finder.findRequiredView(source, R.id.bt_login, "field 'mBtLogin'");
    target.mBtLogin = finder.castView(view, R.id.bt_login, "field 'mBtLogin'");
    view = finder.findRequiredView(source, R.id.agreen_drive_protocol, "field 'mAgreenDriveProtocol'");
    target.mAgreenDriveProtocol = finder.castView(view, R.id.agreen_drive_protocol, "field 'mAgreenDriveProtocol'");
    // This description also names onClick because the protocol link gets its click listener here,
    // not in the activity's initView.
    view = finder.findRequiredView(source, R.id.drive_protocol, "field 'mDriveProtocol' and method 'onClick'");
    target.mDriveProtocol = finder.castView(view, R.id.drive_protocol, "field 'mDriveProtocol'");
    // DebouncingOnClickListener drops a further click that arrives before it re-enables itself on
    // the next main-thread pass. It then forwards to the activity's shared onClick, where the
    // drive_protocol case opens the service agreement page.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_register, "field 'mTvRegister'");
    target.mTvRegister = finder.castView(view, R.id.tv_register, "field 'mTvRegister'");
  }

  @Override
  public void unbind(T target) {
    target.mTitleBar = null;
    target.mEtPhone = null;
    target.mEtCode = null;
    target.mBtCode = null;
    target.mBtLogin = null;
    target.mAgreenDriveProtocol = null;
    target.mDriveProtocol = null;
    target.mTvRegister = null;
  }
}
