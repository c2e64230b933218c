// Stand-in for the Baidu Map SDK's BaiduMap. Nothing is drawn: it keeps the map centre, and a
// status update moves the centre and tells the status listener, as a finished pan would.
package com.baidu.mapapi.map;

public class BaiduMap {
    private final MapStatus status = new MapStatus();
    private OnMapStatusChangeListener statusListener;

    public void setMapStatus(MapStatusUpdate update) {
        apply(update);
    }

    public void animateMapStatus(MapStatusUpdate update) {
        apply(update);
    }

    private void apply(MapStatusUpdate update) {
        // A zoom-only update keeps the centre; with no drawing the zoom level changes nothing.
        if (update.target == null) {
            return;
        }
        if (statusListener != null) {
            statusListener.onMapStatusChangeStart(status);
        }
        status.target = update.target;
        if (statusListener != null) {
            statusListener.onMapStatusChange(status);
            statusListener.onMapStatusChangeFinish(status);
        }
    }

    public void setMyLocationEnabled(boolean enabled) {
    }

    public void setMyLocationData(MyLocationData data) {
    }

    public void setOnMapStatusChangeListener(OnMapStatusChangeListener listener) {
        this.statusListener = listener;
    }

    public void addOverlay(MarkerOptions options) {
    }

    public interface OnMapStatusChangeListener {
        void onMapStatusChangeStart(MapStatus status);

        void onMapStatusChange(MapStatus status);

        void onMapStatusChangeFinish(MapStatus status);
    }
}
