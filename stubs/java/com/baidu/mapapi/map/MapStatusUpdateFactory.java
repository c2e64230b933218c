// Stand-in for the Baidu Map SDK's MapStatusUpdateFactory.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class MapStatusUpdateFactory {
    public static MapStatusUpdate newLatLng(LatLng target) {
        return new MapStatusUpdate(target);
    }

    /** The stand-in map draws nothing, so a zoom level moves nothing. */
    public static MapStatusUpdate zoomTo(float zoom) {
        return new MapStatusUpdate(null);
    }
}
