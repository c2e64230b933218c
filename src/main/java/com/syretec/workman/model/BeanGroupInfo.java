/*
 * Holds one team group's numeric id, owner id, name, content text and group number, all as plain
 * accessors. It is Serializable, so an instance can go through standard Java serialization.
 */
package com.syretec.workman.model;

import java.io.Serializable;

/**
 * A team group. userId is the owner; the IM group id is userId + id.
 */
public class BeanGroupInfo implements Serializable {

    /**
     * An int that defaults to 0 until set. It is kept apart from the string userId.
     */
    private int id;
    private String userId;
    private String groupName;
    private String content;
    /**
     * A separate int from id, stored exactly as given.
     */
    private int groupNumber;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getGroupNumber() {
        return groupNumber;
    }

    public void setGroupNumber(int groupNumber) {
        this.groupNumber = groupNumber;
    }
}
