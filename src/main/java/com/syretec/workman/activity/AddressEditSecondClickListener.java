package com.syretec.workman.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Routes a bound click to AddressEditActivity.onClick. The debouncing base class drops rapid
 * repeated taps.
 */
class AddressEditSecondClickListener extends DebouncingOnClickListener {
  final AddressEditActivity$$ViewBinder binder;
  final AddressEditActivity activity;

  AddressEditSecondClickListener(AddressEditActivity$$ViewBinder binder, AddressEditActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onClick(view);
  }
}
