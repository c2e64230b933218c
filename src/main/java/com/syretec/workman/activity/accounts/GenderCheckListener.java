/*
 * Maps GenderActivity's radio buttons to the gender value held on the activity.
 */
package com.syretec.workman.activity.accounts;

import android.widget.RadioGroup;

import com.syretec.workman.R;

class GenderCheckListener implements RadioGroup.OnCheckedChangeListener {
    final GenderActivity activity;

    GenderCheckListener(GenderActivity genderActivity) {
        this.activity = genderActivity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // The woman button gives -1 and the man button gives 1. Any other checked id leaves gender
        // unchanged.
        if (checkedId == R.id.rb_woman) {
            this.activity.gender = -1;
        } else if (checkedId == R.id.rb_man) {
            this.activity.gender = 1;
        }
    }
}
