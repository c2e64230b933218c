/*
 * Click handler for a time row's second check box. toggleSlot flips slot two of the bound
 * BeanServiceTime, redraws and updates the all-checked listener.
 */
package com.syretec.workman.adapter;

import android.view.View;

import com.syretec.workman.model.BeanServiceTime;

/**
 * Service Time Check Listener
 */
class TimeTwoClickListener implements View.OnClickListener {

    final ServiceTimeAdapter adapter;
    final BeanServiceTime time;

    TimeTwoClickListener(ServiceTimeAdapter adapter, BeanServiceTime time) {
        this.adapter = adapter;
        this.time = time;
    }

    @Override
    public void onClick(View v) {
        adapter.toggleSlot(time,2);
    }
}
