/*
 * Holds one mobile number with the real name and portrait matched to it. All three are plain
 * strings.
 */
package com.syretec.workman.model;

public class BeanMatchMobiles {

    /**
     * Not checked for format here, so any string is kept as given.
     */
    private String mobile;
    private String realName;
    private String portrait;

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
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
}
