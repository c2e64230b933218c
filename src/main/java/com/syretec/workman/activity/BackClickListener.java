package com.syretec.workman.activity;

import android.view.View;

import com.syretec.workman.util.ActivityNavigator;

/**
 * The city item opens the city list; the pick comes back under request code 1001.
 */
class BackClickListener implements View.OnClickListener {
    private final AddressEditActivity activity;

    BackClickListener(AddressEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ActivityNavigator.startSelectCityForResult(activity);
    }
}
