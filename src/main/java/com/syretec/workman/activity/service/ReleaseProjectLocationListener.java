/*
 * Prefills the city row of the release form from a location fix, but only while that row is still
 * empty, so a city the user already picked is not overwritten. The located name is stored both as
 * a new BeanCity and as cityName. Location errors are ignored, and the row stays blank.
 */
package com.syretec.workman.activity.service;

import android.text.TextUtils;

import com.baidu.location.BDLocation;
import com.syretec.workman.model.BeanCity;
import com.syretec.workman.util.LocationHelper;

class ReleaseProjectLocationListener implements LocationHelper.LocationCallback {

    final ReleaseProjectActivity activity;

    ReleaseProjectLocationListener(ReleaseProjectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceiveLocation(BDLocation location) {
        if (TextUtils.isEmpty(activity.mItemCity.getValueText())) {
            activity.mItemCity.setValueText(location.getCity());
            activity.city = new BeanCity();
            activity.city.setCityName(location.getCity());
            activity.cityName = location.getCity();
        }
    }

    @Override
    public void onLocationError(int errorCode, String errMsg) {

    }
}
