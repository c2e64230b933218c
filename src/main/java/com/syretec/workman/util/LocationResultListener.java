/*
 * Turns a Baidu location reading into either a success or an error on the caller's
 * LocationCallback. It stops the LocationClient on the first non-null reading. Four location type
 * codes count as success, and any other code is passed through as an error with a message asking
 * the user to check network and location permission.
 */
package com.syretec.workman.util;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;

class LocationResultListener implements BDLocationListener {
    final LocationHelper outer;
    final LocationHelper.LocationCallback callback;
    final LocationClient client;

    LocationResultListener(LocationHelper outer, LocationHelper.LocationCallback callback, LocationClient client) {
        this.outer = outer;
        this.callback = callback;
        this.client = client;
    }

    @Override
    public void onReceiveLocation(BDLocation location) {

        if (null != location && callback != null) {
            int resultCode = location.getLocType();
            Logger.info("LocType", resultCode + "");
            // Stopping before dispatch means each start of the client delivers at most one reading
            // to the callback.
            client.stop();
            // 只有这几种定位类型视为定位成功
            switch (resultCode) {
                case 61:
                case 161:
                case 65:
                case 67:

                    Logger.info("loc", location.getLongitude() + "   " + location.getLatitude());
                    callback.onReceiveLocation(location);
                    break;

                default:
                    callback.onLocationError(resultCode, "定位失败,请检查网络或定位权限是否开启");
                    break;
            }

        } else {
            // A null reading reports error code 0, and the client is not stopped on this path.
            callback.onLocationError(0, "定位失败");
        }
    }
}
