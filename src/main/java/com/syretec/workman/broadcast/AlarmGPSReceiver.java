package com.syretec.workman.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.baidu.location.BDLocation;
import com.syretec.workman.http.ApiClient;
import com.syretec.workman.util.LocationHelper;

/**
 * On the "com.syretec.workman.ALARM" broadcast, locates the phone and reports the position to
 * the server.
 */
public class AlarmGPSReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        LocationHelper.getInstance().requestLocation(new GpsReportCallback());
    }

    static class GpsReportCallback implements LocationHelper.LocationCallback {
        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            ApiClient.getInstance().updateLocation(bdLocation.getLongitude(), bdLocation.getLatitude(), null);
        }

        @Override
        public void onLocationError(int errorCode, String msg) {
        }
    }
}
