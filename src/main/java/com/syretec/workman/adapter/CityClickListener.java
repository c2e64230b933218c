/*
 * Handles a click on a CityListAdapter row by handing its BeanCity to
 * ActivityNavigator.returnCityResult; the cast needs the adapter built with an Activity context.
 */
package com.syretec.workman.adapter;

import android.app.Activity;
import android.view.View;

import com.syretec.workman.model.BeanCity;
import com.syretec.workman.util.ActivityNavigator;

class CityClickListener implements View.OnClickListener {

    final BeanCity city;

    final CityListAdapter outer;

    CityClickListener(CityListAdapter outer, BeanCity city) {
        this.outer = outer;
        this.city = city;
    }

    @Override
    public void onClick(View v) {
        ActivityNavigator.returnCityResult((Activity) outer.context, city);
    }
}
