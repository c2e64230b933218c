package com.syretec.workman.model;

import java.io.Serializable;

/**
 * An IM profile (user or group) as cached on the phone. createTime is the cache stamp in
 * milliseconds, set when the object is made, so copies built by Gson are stamped too.
 */
public class UserInfos implements Serializable {

    private String userId;
    private String name;
    private String portraitUri;
    private long createTime = System.currentTimeMillis();

    public UserInfos() {
    }

    public UserInfos(String userId, String name, String portraitUri) {
        this.userId = userId;
        this.name = name;
        this.portraitUri = portraitUri;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPortraitUri() {
        return portraitUri;
    }

    public void setPortraitUri(String portraitUri) {
        this.portraitUri = portraitUri;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }
}
