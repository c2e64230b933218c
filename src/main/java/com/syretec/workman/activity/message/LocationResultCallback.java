/*
 * Applies a location fix to the Baidu map on the picker: it swaps the progress indicator back to
 * the locate button, sets the my-location data and recentres the map on the fix. Location errors
 * leave the views and map untouched.
 */
package com.syretec.workman.activity.message;

import android.view.View;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.MyLocationData;
import com.syretec.workman.util.LocationHelper;

class LocationResultCallback implements LocationHelper.LocationCallback {
    final BDLocationActivity activity;

    LocationResultCallback(BDLocationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceiveLocation(BDLocation bdLocation) {
        activity.mLocate.setVisibility(View.VISIBLE);
        // INVISIBLE rather than GONE keeps the progress view's space, so the layout does not
        // shift.
        activity.mLocateProgress.setVisibility(View.INVISIBLE);
        MyLocationData locData = new MyLocationData.Builder()
                .latitude(bdLocation.getLatitude())
                .longitude(bdLocation.getLongitude())
                .build();
        activity.baiduMap.setMyLocationData(locData);
        activity.moveMapToCoords(bdLocation.getLatitude(), bdLocation.getLongitude());
    }

    @Override
    public void onLocationError(int statusCode, String message) {
    }
}
