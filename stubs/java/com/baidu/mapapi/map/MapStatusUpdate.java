// Stand-in for the Baidu Map SDK's MapStatusUpdate: a change of the map centre (null: none).
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class MapStatusUpdate {
    final LatLng target;

    MapStatusUpdate(LatLng target) {
        this.target = target;
    }
}
