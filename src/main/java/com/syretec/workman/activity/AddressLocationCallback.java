package com.syretec.workman.activity;

import com.baidu.location.BDLocation;
import com.syretec.workman.util.LocationHelper;
import com.syretec.workman.util.ToastUtil;

/**
 * A new address without a given city starts in the city the phone is in. That city counts as
 * the initial one, so leaving without edits asks nothing.
 */
class AddressLocationCallback implements LocationHelper.LocationCallback {
    private final AddressEditActivity activity;

    AddressLocationCallback(AddressEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceiveLocation(BDLocation location) {
        activity.initialCity = location.getCity();
        activity.itemCity.setFieldText(location.getCity());
    }

    @Override
    public void onLocationError(int errorCode, String message) {
        ToastUtil.showLong(message);
    }
}
