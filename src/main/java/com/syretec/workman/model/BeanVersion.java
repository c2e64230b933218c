/*
 * Holds the latest version number, the force flag, the download location and the display name,
 * plus two long timestamps kept on the phone. All of them are plain accessors with no comparison
 * logic.
 */
package com.syretec.workman.model;

/**
 * The latest app version. force 1 means the update cannot be declined. checkTime and remindTime are
 * set on the phone.
 */
public class BeanVersion {

    /**
     * An int kept apart from the display string versionName, so any numeric comparison uses this
     * field.
     */
    private int version;
    /**
     * An int, not a boolean. Values other than 1 are stored as given.
     */
    private int force;
    private String downLoadUrl;
    private String versionName;
    /**
     * checkTime and remindTime are longs that default to 0 until set.
     */
    private long checkTime;
    private long remindTime;

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public int getForce() {
        return force;
    }

    public void setForce(int force) {
        this.force = force;
    }

    public String getDownLoadUrl() {
        return downLoadUrl;
    }

    public void setDownLoadUrl(String downLoadUrl) {
        this.downLoadUrl = downLoadUrl;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public long getCheckTime() {
        return checkTime;
    }

    public void setCheckTime(long checkTime) {
        this.checkTime = checkTime;
    }

    public long getRemindTime() {
        return remindTime;
    }

    public void setRemindTime(long remindTime) {
        this.remindTime = remindTime;
    }
}
