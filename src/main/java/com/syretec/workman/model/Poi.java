/*
 * Holds a place's name, address, city, coordinates and creation time for the search history, all
 * as plain accessors.
 */
package com.syretec.workman.model;

/**
 * A place from the address search history.
 */
public class Poi {

    private String name;
    private String address;
    private String city;
    /**
     * latitude and longitude are strings here, unlike the doubles in BeanLocation. Turning them
     * into numbers needs parsing, for example Double.parseDouble("31.2") gives 31.2, and a
     * non-numeric string throws NumberFormatException.
     */
    private String latitude;
    private String longitude;
    /**
     * A long, unlike the string creation times in the other beans, so entries can be ordered by
     * plain numeric comparison.
     */
    private long createTime;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }
}
