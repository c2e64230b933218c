/*
 * First step of submitting the release form. A fresh location fix fills both the service-point and
 * the staff coordinates in the request params before image upload starts. If no fix arrives, the
 * loading dialog is closed, a retry message is shown and submit is re-enabled.
 */
package com.syretec.workman.activity.service;

import com.baidu.location.BDLocation;
import com.syretec.workman.util.DialogHelper;
import com.syretec.workman.util.LocationHelper;
import com.syretec.workman.util.ToastUtil;

class ReleaseProjectSubmitLocationListener implements LocationHelper.LocationCallback {

    final ReleaseProjectActivity activity;

    ReleaseProjectSubmitLocationListener(ReleaseProjectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceiveLocation(BDLocation location) {
        // The same latitude and longitude are written to both coordinate pairs, and they must be
        // set before uploadImages, whose callback sends the params.
        activity.params.setSpLat(location.getLatitude());
        activity.params.setSpLon(location.getLongitude());
        activity.params.setStaffLat(location.getLatitude());
        activity.params.setStaffLon(location.getLongitude());
        activity.uploadImages();
    }

    @Override
    public void onLocationError(int errorCode, String errMsg) {
        DialogHelper.getInstance().dismissLoading();
        ToastUtil.showLong("提交失败,请重试");
        activity.setSubmitEnabled(true);
    }
}
