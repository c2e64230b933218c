/*
 * Keeps the picked location in step with the map. While the map moves, the title bar's right
 * button is disabled; when movement stops it is re-enabled, the centre animation plays and the new
 * map centre is sent to the activity's geocoder for a reverse geocode.
 */
package com.syretec.workman.activity.message;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;

class MapStatusListener implements BaiduMap.OnMapStatusChangeListener {
    final BDLocationActivity activity;

    MapStatusListener(BDLocationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMapStatusChangeStart(MapStatus mapStatus) {
        activity.mTitleBar.setRightBtnEnabled(false);
    }

    @Override
    public void onMapStatusChange(MapStatus mapStatus) {

    }

    @Override
    public void onMapStatusChangeFinish(MapStatus mapStatus) {
        activity.mTitleBar.setRightBtnEnabled(true);
        activity.startCenterAnimation();
        activity.geoCoder.reverseGeoCode(new ReverseGeoCodeOption()
                .location(mapStatus.target));
    }
}
