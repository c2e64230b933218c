/*
 * Debounced click listener that passes each accepted click straight to AddressActivity.onClick;
 * the binder reference is kept but not read here.
 */
package com.syretec.workman.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AddressClickListener extends DebouncingOnClickListener {
  final AddressActivity$$ViewBinder binder;
  final AddressActivity             activity;

  AddressClickListener(AddressActivity$$ViewBinder binder, AddressActivity
		  activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onClick(view);
  }
}
