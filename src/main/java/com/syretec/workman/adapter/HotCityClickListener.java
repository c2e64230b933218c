/*
 * Handles a click on a hot city cell by passing its BeanCity to
 * ActivityNavigator.returnCityResult. It casts the HotCityAdapter context to Activity, which
 * throws for any other context type.
 */
package com.syretec.workman.adapter;

import android.app.Activity;
import android.view.View;

import com.syretec.workman.model.BeanCity;
import com.syretec.workman.util.ActivityNavigator;

class HotCityClickListener implements View.OnClickListener {

    final BeanCity city;

    final HotCityAdapter outer;

    HotCityClickListener(HotCityAdapter outer, BeanCity city) {
        this.outer = outer;
        this.city = city;
    }

    @Override
    public void onClick(View v) {
        ActivityNavigator.returnCityResult((Activity) outer.context, city);
    }
}
