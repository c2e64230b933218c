/*
 * Passes each debounced click on a view bound in AboutActivity to that activity's onClick with the
 * clicked view unchanged, so one activity method handles the taps and rapid repeat clicks are
 * dropped first.
 */
package com.syretec.workman.activity.mine;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

  class AboutActivityClickListener extends DebouncingOnClickListener {
    final com.syretec.workman.activity.mine.AboutActivity$$ViewBinder binder;
    final com.syretec.workman.activity.mine.AboutActivity activity;

  AboutActivityClickListener(
         AboutActivity$$ViewBinder binder, 
       com.syretec.workman.activity.mine.AboutActivity activity) {
      this.binder = binder;
      this.activity = activity;
    }

    @Override
  public void doClick(  View p0) {
      activity.onClick(p0);
    }
  }
