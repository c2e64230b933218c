/*
 * Debounces taps through DebouncingOnClickListener and hands each tap that gets through to
 * AttestOfficialActivity.onClick, where the activity's own code decides what the tapped view does.
 */
package com.syretec.workman.activity.accounts;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AttestOfficialClickListener extends DebouncingOnClickListener {
  final AttestOfficialActivity$$ViewBinder binder;
  final AttestOfficialActivity activity;

  AttestOfficialClickListener(AttestOfficialActivity$$ViewBinder binder, AttestOfficialActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onClick(view);
  }
}
