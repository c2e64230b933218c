/*
 * Holds a latitude and longitude pair as doubles. It is Serializable and carries no validation of
 * ranges.
 */
package com.syretec.workman.model;

import java.io.Serializable;

public class BeanLocation implements Serializable {

    private double latitude;
    private double longitude;

    public BeanLocation() {
    }

    /**
     * Takes latitude first. The no-argument constructor leaves both values at 0.0.
     */
    public BeanLocation(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }
}
