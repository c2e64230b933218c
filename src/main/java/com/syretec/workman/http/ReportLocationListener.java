/*
 * Receives the asynchronous location result for ApiClient.reportWithCurrentLocation and forwards
 * every outcome to reportDeviceInfo, so the report goes out even when no position is found.
 */
package com.syretec.workman.http;

import com.baidu.location.BDLocation;
import com.syretec.workman.util.LocationHelper;

class ReportLocationListener implements LocationHelper.LocationCallback{
    final ApiClient client;
    final String mobile;
    final int reportFlag;
    final RequestCallback2 callback;

    ReportLocationListener(ApiClient client, String mobile, int reportFlag, RequestCallback2 callback){
            this.client = client;
            this.mobile = mobile;
            this.reportFlag = reportFlag;
            this.callback = callback;
        }
    @Override
    public void onReceiveLocation(BDLocation location) {
            if (location != null) {
                // Longitude comes first, then latitude, joined by a comma: 116.4 and 39.9 give
                // "116.4,39.9"; a null location or an error sends an empty string instead.
                client.reportDeviceInfo(mobile, reportFlag, location.getLongitude() + "," + location.getLatitude(), callback);
            } else {
                client.reportDeviceInfo(mobile, reportFlag, "", callback);
            }
        }

    @Override
    public void onLocationError(int locType, String errorMsg) {
            client.reportDeviceInfo(mobile, reportFlag, "", callback);
        }
}
