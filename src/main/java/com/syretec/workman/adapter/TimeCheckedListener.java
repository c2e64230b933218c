/*
 * Single-choice handler for one time slot: any check change clears the checked flag on every
 * OrderTime in the owner and sets this slot's flag to the new state. It then redraws, so
 * EditTimeAdapter rebinds and updates selectedTime. Unchecking also leaves every slot unchecked.
 */
package com.syretec.workman.adapter;

import android.widget.CompoundButton;

import com.syretec.workman.model.OrderTime;

class TimeCheckedListener implements CompoundButton.OnCheckedChangeListener {

    final EditTimeAdapter owner;
    final OrderTime time;

    TimeCheckedListener(EditTimeAdapter owner, OrderTime time) {
        this.owner = owner;
        this.time = time;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        for (OrderTime orderTime : owner.orderTimes) {
            orderTime.checked = false;
        }
        time.checked = isChecked;
        owner.notifyDataSetChanged();
    }
}
