/*
 * Links one user to a group by the group's int id and keeps that user's display name and portrait
 * for showing the member.
 */
package com.syretec.workman.model;

public class BeanGroupMember {

    /**
     * An int, the same type as the id field of BeanGroupInfo, so the two can be compared directly.
     */
    private int groupId;
    private String userId;
    private String userName;
    private String userPortrait;

    public int getGroupId() {
        return groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserPortrait() {
        return userPortrait;
    }

    public void setUserPortrait(String userPortrait) {
        this.userPortrait = userPortrait;
    }
}
