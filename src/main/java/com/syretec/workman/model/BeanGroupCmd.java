package com.syretec.workman.model;

/**
 * A group command from the IM: type 1 = removed from the group, 2 = group dismissed.
 */
public class BeanGroupCmd {

    private int type;
    private String userId;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
