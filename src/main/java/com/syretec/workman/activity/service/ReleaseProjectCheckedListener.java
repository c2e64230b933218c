/*
 * Switches the release form between service modes when a radio option changes. It first sets the
 * time, city and address rows to a base layout, and then the chosen id adjusts visibility and
 * records serviceMode on the activity.
 */
package com.syretec.workman.activity.service;

import android.view.View;
import android.widget.RadioGroup;

import com.syretec.workman.R;

class ReleaseProjectCheckedListener implements RadioGroup.OnCheckedChangeListener {

    final ReleaseProjectActivity activity;

    ReleaseProjectCheckedListener(ReleaseProjectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        activity.mItemTime.setVisibility(View.GONE);
        activity.mItemCity.setVisibility(View.VISIBLE);
        activity.mItemAddress.setVisibility(View.GONE);
        // If R.id.up is chosen, city and address are hidden and serviceMode becomes 3. If
        // R.id.down is chosen, the base layout stays (city shown, time and address hidden) and
        // serviceMode becomes 2. Any other id hides all three rows and leaves serviceMode
        // unchanged.
        switch (checkedId) {
            case R.id.up:
                activity.mItemAddress.setVisibility(View.GONE);
                activity.mItemCity.setVisibility(View.GONE);
                activity.serviceMode = 3;
                break;
            case R.id.down:
                activity.serviceMode = 2;
                break;
            default:
                activity.mItemTime.setVisibility(View.GONE);
                activity.mItemCity.setVisibility(View.GONE);
                activity.mItemAddress.setVisibility(View.GONE);
                break;
        }
    }
}
