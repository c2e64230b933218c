/*
 * Click handler for a time row's fourth check box. toggleSlot flips slot four of the bound
 * BeanServiceTime, redraws and updates the all-checked listener.
 */
package com.syretec.workman.adapter;

import android.view.View;

import com.syretec.workman.model.BeanServiceTime;

/**
 * Service Time Click Listener.
 */
class TimeFourClickListener implements View.OnClickListener {
    final ServiceTimeAdapter adapter;
    final BeanServiceTime time;

    TimeFourClickListener(ServiceTimeAdapter adapter, BeanServiceTime time) {
        this.adapter = adapter;
        this.time = time;
    }

    @Override
    public void onClick(View v) {
        adapter.toggleSlot(time,4);
    }
}
