/*
 * Serializable project entry holding price, units, service mode and time, images, userHelpId and a
 * boolean check flag, all read and written through getters and setters.
 */
package com.syretec.workman.model;

import java.io.Serializable;

/**
 * 找项目
 */

public class BeanFindProject implements Serializable {

    private int id;
    private String spName;
    /**
     * Price is a whole int, so fractional prices cannot be stored.
     */
    private int price;
    private String units;
    private int serviceMode;
    private String serviceTime;
    private String images;
    /**
     * Defaults to false; within this class only setCheck changes it.
     */
    private boolean check;
    /**
     * Defaults to 0 until setUserHelpId is called.
     */
    private int userHelpId;

    public int getUserHelpId() {
        return userHelpId;
    }

    public void setUserHelpId(int userHelpId) {
        this.userHelpId = userHelpId;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setSpName(String spName) {
        this.spName = spName;
    }

    /**
     * Zero or negative prices are accepted as given.
     */
    public void setPrice(int price) {
        this.price = price;
    }

    public void setUnits(String units) {
        this.units = units;
    }

    public void setServiceMode(int serviceMode) {
        this.serviceMode = serviceMode;
    }

    public void setServiceTime(String serviceTime) {
        this.serviceTime = serviceTime;
    }

    /**
     * Images stay a single string; the class neither splits nor checks it.
     */
    public void setImages(String images) {
        this.images = images;
    }

    /**
     * Getters return stored values; nothing here validates or converts them.
     */
    public int getId(){
        return id;
    }
    public String getSpName(){
        return spName;
    }
    public int getPrice(){
        return price;
    }
    public String getUnits(){
        return units;
    }
    public int getServiceMode(){
        return serviceMode;
    }
    public String getServiceTime(){
        return serviceTime;
    }
    public String getImages(){
        return images;
    }

}
