/*
 * Holds one help request: its id, theme, content, counts, state, location, service mode, voice
 * length, requester portrait and creation time. It is Serializable and has only plain accessors,
 * so any meaning of the int codes lives with the code that reads them.
 */
package com.syretec.workman.model;

import java.io.Serializable;

/**
 * A customer's help request. helpNeedyType 0 means helpNeedy is text, otherwise a voice file.
 */
public class BeanUserHelp implements Serializable {

    private int id;
    private String helpTheme;
    /**
     * Holds either the text itself or a reference to the voice file. Which one depends on
     * helpNeedyType, so the two must be set together.
     */
    private String helpNeedy;
    private int helpNeedyType;
    /**
     * An int stored as given. This class does not change it.
     */
    private int helpNumber;
    /**
     * An int code stored as given. No transitions are checked here.
     */
    private int state;
    /**
     * cityName, area and address are separate strings. This class never joins them into one full
     * address.
     */
    private String cityName;
    private String area;
    private String address;
    /**
     * An int code with no validation in this class.
     */
    private int serviceMode;
    /**
     * An int that is only meaningful when helpNeedy is a voice file. It stays 0 when unset.
     */
    private int speechLong;
    private String userPortrait;
    /**
     * Kept as a string, so ordering requests by time needs parsing elsewhere.
     */
    private String createTime;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getHelpTheme() {
        return helpTheme;
    }

    public void setHelpTheme(String helpTheme) {
        this.helpTheme = helpTheme;
    }

    public String getHelpNeedy() {
        return helpNeedy;
    }

    public void setHelpNeedy(String helpNeedy) {
        this.helpNeedy = helpNeedy;
    }

    public int getHelpNeedyType() {
        return helpNeedyType;
    }

    public void setHelpNeedyType(int helpNeedyType) {
        this.helpNeedyType = helpNeedyType;
    }

    public int getHelpNumber() {
        return helpNumber;
    }

    public void setHelpNumber(int helpNumber) {
        this.helpNumber = helpNumber;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public int getServiceMode() {
        return serviceMode;
    }

    public void setServiceMode(int serviceMode) {
        this.serviceMode = serviceMode;
    }

    public int getSpeechLong() {
        return speechLong;
    }

    public void setSpeechLong(int speechLong) {
        this.speechLong = speechLong;
    }

    public String getUserPortrait() {
        return userPortrait;
    }

    public void setUserPortrait(String userPortrait) {
        this.userPortrait = userPortrait;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
