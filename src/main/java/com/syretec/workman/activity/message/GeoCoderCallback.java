/*
 * Handles Baidu geocoder results for the location picker. A successful reverse geocode of a point
 * becomes the picked place: its address is shown in mRb, a static map thumbnail URI is built, and
 * a Rong LocationMessage is stored on the activity ready to send. Null or failed results change
 * nothing, so the last good location stays selected.
 */
package com.syretec.workman.activity.message;

import android.net.Uri;

import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;

import io.rong.message.LocationMessage;

class GeoCoderCallback implements OnGetGeoCoderResultListener {
    final BDLocationActivity activity;

    GeoCoderCallback(BDLocationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
        if (reverseGeoCodeResult != null && reverseGeoCodeResult.error == SearchResult.ERRORNO.NO_ERROR) {
            activity.geoCodeResult = reverseGeoCodeResult;
            activity.mRb.setText(reverseGeoCodeResult.getAddress());

            // Coordinates are written longitude first, e.g. center=116.4,39.9, with a marker on
            // the same point in a 400 by 300 image at zoom 16, while LocationMessage.obtain below
            // takes latitude first.
            Uri imgUri = Uri.parse("http://api.map.baidu.com/staticimage").buildUpon()
                    .appendQueryParameter("center", reverseGeoCodeResult.getLocation().longitude + "," + reverseGeoCodeResult.getLocation().latitude)
                    .appendQueryParameter("markers", reverseGeoCodeResult.getLocation().longitude + "," + reverseGeoCodeResult.getLocation().latitude)
                    .appendQueryParameter("width", "400")
                    .appendQueryParameter("height", "300")
                    .appendQueryParameter("zoom", "16")
                    .build();
            activity.locationMessage = LocationMessage.obtain(reverseGeoCodeResult.getLocation().latitude, reverseGeoCodeResult.getLocation().longitude, reverseGeoCodeResult.getAddress(), imgUri);
        }
    }

    @Override
    public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {
        if (geoCodeResult != null && geoCodeResult.error != SearchResult.ERRORNO.NO_ERROR) {

        }
    }
}
