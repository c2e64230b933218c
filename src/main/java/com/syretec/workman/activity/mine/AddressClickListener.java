/*
 * Passes a debounced click on a SettingActivity view to the activity's onClick, handing over the
 * clicked view unchanged so the activity can tell which view was tapped.
 */
package com.syretec.workman.activity.mine;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

  class AddressClickListener extends DebouncingOnClickListener {
    final com.syretec.workman.activity.mine.SettingActivity$$ViewBinder binder;
    final com.syretec.workman.activity.mine.SettingActivity activity;

  AddressClickListener(
         SettingActivity$$ViewBinder binder, 
       com.syretec.workman.activity.mine.SettingActivity activity) {
      this.binder = binder;
      this.activity = activity;
    }

    @Override
  public void doClick(  View p0) {
      activity.onClick(p0);
    }
  }
