// Stand-in for the Baidu Location SDK's BDLocation: one position fix, with its address parts.
package com.baidu.location;

public class BDLocation {
    /** A fix taken from the network, one of the types the app counts as a success. */
    public static final int TypeNetWorkLocation = 161;

    private final int locType;
    private final double latitude;
    private final double longitude;
    private final String city;
    private final String district;
    private final String street;
    private final String addrStr;

    BDLocation(int locType, double latitude, double longitude, String city, String district, String street, String addrStr) {
        this.locType = locType;
        this.latitude = latitude;
        this.longitude = longitude;
        this.city = city;
        this.district = district;
        this.street = street;
        this.addrStr = addrStr;
    }

    public int getLocType() {
        return locType;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getStreet() {
        return street;
    }

    public String getAddrStr() {
        return addrStr;
    }
}
