/*
 * Holds a user's id, real name, portrait, creation time and gender for display, all through plain
 * accessors.
 */
package com.syretec.workman.model;

public class BeanViewUser {

    private String userId;
    private String realName;
    private String portrait;
    /**
     * A string, so no date handling happens here.
     */
    private String createTime;
    /**
     * An int here, while ReqRegister holds gender as a String, so moving the value between them
     * needs a conversion.
     */
    private int gender;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getPortrait() {
        return portrait;
    }

    public void setPortrait(String portrait) {
        this.portrait = portrait;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }
}
