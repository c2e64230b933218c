// Stand-in for the Baidu Location SDK's LocationClient. The device's position comes from Java system
// properties (workman.location.lat, .lon, .city, .district, .street, .address; see the README), and
// start() reports it once on the main thread to the registered listeners, as a network fix.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    private final List<BDLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option;
    private boolean started;

    public LocationClient(Context context) {
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void start() {
        started = true;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                BDLocation location = currentLocation();
                for (BDLocationListener listener : new ArrayList<>(listeners)) {
                    // A client stopped before the fix arrives reports nothing.
                    if (started) {
                        listener.onReceiveLocation(location);
                    }
                }
            }
        });
    }

    public void stop() {
        started = false;
    }

    static BDLocation currentLocation() {
        String city = System.getProperty("workman.location.city", "北京市");
        String district = System.getProperty("workman.location.district", "东城区");
        String street = System.getProperty("workman.location.street", "东长安街");
        return new BDLocation(BDLocation.TypeNetWorkLocation,
                Double.parseDouble(System.getProperty("workman.location.lat", "39.915")),
                Double.parseDouble(System.getProperty("workman.location.lon", "116.404")),
                city, district, street,
                System.getProperty("workman.location.address", city + district + street));
    }
}
