/*
 * Turns a LocationHelper result into work for FindFragment: a fix gives the adapter its city name
 * and goes on as a BeanLocation to onLocationReceived. An error shows the message, switches the
 * empty layout to its error state and ends the refresh animation.
 */
package com.syretec.workman.activity;

import com.baidu.location.BDLocation;
import com.syretec.workman.adapter.HelpListAdapter;
import com.syretec.workman.model.BeanLocation;
import com.syretec.workman.util.LocationHelper;
import com.syretec.workman.util.ToastUtil;

/**
 * 发现页面定位回调
 */
class FindLocationCallback implements LocationHelper.LocationCallback {
    private final FindFragment fragment;

    FindLocationCallback(FindFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceiveLocation(BDLocation location) {
        ((HelpListAdapter)fragment.adapter).setCityName(location.getCity());
        fragment.onLocationReceived(new BeanLocation(location.getLatitude(),
                location.getLongitude()));
    }

    @Override
    public void onLocationError(int errorCode, String message) {
        ToastUtil.showLong(message);
        fragment.emptyLayout.showError();
        fragment.refreshListView.onRefreshComplete();
    }
}
