/*
 * Gathers every registration field as a string: mobile number, security code, invitation code,
 * portrait, real name, gender, entry city code and name, device id, platform and app version. It
 * is Serializable, so a partly filled instance can be stored and restored as a whole. There is no
 * validation, so empty or null fields pass through unchanged.
 */
package com.syretec.workman.model;

import java.io.Serializable;

/**
 * Registration request body; also kept as a draft in the cache.
 */
public class ReqRegister implements Serializable {

    private String mobile;
    /**
     * Kept alongside mobile with no check here that the two match.
     */
    private String securityCode;
    private String invitationCode;
    private String portrait;
    private String realName;
    /**
     * A String here, while BeanViewUser holds gender as an int, so values must be converted when
     * copied between them.
     */
    private String gender;
    /**
     * entryCity and entryCityName are set separately. Nothing here keeps them consistent.
     */
    private String entryCity;
    private String entryCityName;
    /**
     * deviceId, platform and version describe the sending device and are plain strings.
     */
    private String deviceId;
    private String platform;
    /**
     * A String, while BeanVersion holds its version number as an int.
     */
    private String version;

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getSecurityCode() {
        return securityCode;
    }

    public void setSecurityCode(String securityCode) {
        this.securityCode = securityCode;
    }

    public String getInvitationCode() {
        return invitationCode;
    }

    public void setInvitationCode(String invitationCode) {
        this.invitationCode = invitationCode;
    }

    public String getPortrait() {
        return portrait;
    }

    public void setPortrait(String portrait) {
        this.portrait = portrait;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getEntryCity() {
        return entryCity;
    }

    public void setEntryCity(String entryCity) {
        this.entryCity = entryCity;
    }

    public String getEntryCityName() {
        return entryCityName;
    }

    public void setEntryCityName(String entryCityName) {
        this.entryCityName = entryCityName;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
