// Stand-in for the Baidu Map SDK's MapStatus: where the map is centred.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class MapStatus {
    public LatLng target;
}
