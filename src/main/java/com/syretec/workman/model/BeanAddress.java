/*
 * Serializable address entry with city, area, address text and a boolean check flag.
 */
package com.syretec.workman.model;

import java.io.Serializable;

public class BeanAddress implements Serializable {

    public int id;
    public String cityName;
    public String area;
    public String address;
    public boolean check;

    /**
     * Lists every field except check, so the flag's state does not show in this string.
     */
    @Override
    public String toString() {
        return "BeanAddress{" +
                "id=" + id +
                ", cityName='" + cityName + '\'' +
                ", area='" + area + '\'' +
                ", address='" + address + '\'' +
                '}';
    }
}
