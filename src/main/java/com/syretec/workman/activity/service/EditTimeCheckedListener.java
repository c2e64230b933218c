/*
 * Reacts to the day tabs in EditTimeActivity. Each RadioButton carries a Calendar as its tag, and
 * choosing one tells the time adapter which weekday to show, as Calendar.DAY_OF_WEEK (1 for Sunday
 * through 7 for Saturday).
 */
package com.syretec.workman.activity.service;

import android.widget.RadioButton;
import android.widget.RadioGroup;

import java.util.Calendar;

class EditTimeCheckedListener implements RadioGroup.OnCheckedChangeListener {

    final EditTimeActivity activity;

    EditTimeCheckedListener(EditTimeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        RadioButton radioButton = (RadioButton) group.findViewById(checkedId);
        Calendar c = (Calendar) radioButton.getTag();
        activity.timeAdapter.setWeek(c.get(Calendar.DAY_OF_WEEK));
    }
}
