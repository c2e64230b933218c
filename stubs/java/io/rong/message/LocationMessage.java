// Stand-in for the IM SDK's io.rong.message.LocationMessage: a picked point with its address and a map
// image Uri. Relay form: RC:LBSMsg {"lat","lng","poi","imgUri","extra"}.
package io.rong.message;

import android.net.Uri;

import io.rong.imlib.model.MessageContent;

import org.json.JSONException;
import org.json.JSONObject;

public class LocationMessage extends MessageContent {
    public static final String OBJECT_NAME = "RC:LBSMsg";

    private double lat;
    private double lng;
    private String poi;
    private Uri imgUri;
    private String extra;

    public static LocationMessage obtain(double lat, double lng, String poi, Uri imgUri) {
        LocationMessage message = new LocationMessage();
        message.lat = lat;
        message.lng = lng;
        message.poi = poi;
        message.imgUri = imgUri;
        return message;
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }

    public String getPoi() {
        return poi;
    }

    public Uri getImgUri() {
        return imgUri;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    @Override
    public String getObjectName() {
        return OBJECT_NAME;
    }

    /**
     * Writes lat, lng and the image Uri; the SDK's RC:LBSMsg JSON uses latitude and longitude and
     * sends the image as Base64 content.
     */
    @Override
    protected void write(JSONObject json) throws JSONException {
        json.put("lat", lat);
        json.put("lng", lng);
        json.put("poi", poi);
        json.put("imgUri", imgUri == null ? null : imgUri.toString());
        json.put("extra", extra);
    }
}
