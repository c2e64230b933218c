/*
 * Starts a one-off location lookup through the Baidu location SDK and computes the great-circle
 * distance between two coordinate pairs. setContext must be called on the shared instance before
 * requestLocation, because each request builds a new LocationClient from that context. Results
 * reach the caller through LocationCallback, by way of a LocationResultListener that is also given
 * the client.
 */
package com.syretec.workman.util;

import android.content.Context;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

public class LocationHelper {
    public static LocationHelper instance = null;
    public Context context;
    public static LocationHelper getInstance() {
        if (null == instance) {
            instance = new LocationHelper();
        }
        return instance;
    }

    public void setContext(Context context) {
        this.context = context;
    }


    public void requestLocation(LocationCallback locationCallback) {

        Logger.info("location", "getLocation");
        LocationClient mLocationClient = new LocationClient(context);
        mLocationClient.registerLocationListener(new LocationResultListener(this, locationCallback, mLocationClient));
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);
        // Asks for bd09ll coordinates with address details, GPS allowed and a 10-second timeout.
        option.setCoorType("bd09ll");
        option.setIsNeedAddress(true);
        option.setIgnoreKillProcess(true);
        option.setTimeOut(10*1000);
        mLocationClient.setLocOption(option);
        mLocationClient.start();
    }


    /**
     * 计算两个坐标之间的距离
     *以米为单位
     * @param lat1 来源坐标纬度
     * @param lon1 来源坐标经度
     * @param lat2 目的坐标纬度
     * @param lon2 目的坐标经度
     */
    public double calculateDistance(double lat1, double lon1, double lat2, double lon2) {
        // 0.017453292519943295 is π/180, which turns degrees into radians.
        double radLat1 = lat1 * 0.017453292519943295D;
        double radLat2 = lat2 * 0.017453292519943295D;
        // Spherical law of cosines. For two points on the equator one degree apart in longitude,
        // cosAngle is cos(0.01745), and the final result is about 111195 m.
        double cosAngle = Math.sin(radLat1) * Math.sin(radLat2) + Math.cos(radLat1) * Math.cos(radLat2) * Math.cos(lon2 * 0.017453292519943295D - lon1 * 0.017453292519943295D);
        // Clamping to [-1, 1] keeps acos from returning NaN when rounding pushes the value just
        // past 1, as with identical points. 6371 is the mean Earth radius in kilometres.
        double distanceKm = 6371.0D * Math.acos(Math.min(1.0D, Math.max(-1.0D, cosAngle)));
        return distanceKm*1000;
    }




    public interface LocationCallback {
        public void onReceiveLocation(BDLocation bdLocation);

        public void onLocationError(int errorCode, String msg);
    }
}
