/*
 * A debounced click listener that the view binder installs on drive_protocol. Each accepted tap
 * goes to RegPerfectActivity.onClick, which opens the service agreement page.
 */
package com.syretec.workman.activity.accounts;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class RegPerfectClickListener extends DebouncingOnClickListener {
  final RegPerfectActivity$$ViewBinder binder;
  final RegPerfectActivity activity;

  RegPerfectClickListener(RegPerfectActivity$$ViewBinder binder, RegPerfectActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onClick(view);
  }
}
