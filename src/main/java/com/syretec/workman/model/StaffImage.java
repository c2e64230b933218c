package com.syretec.workman.model;

import java.io.Serializable;

/**
 * A staff photo. id 0 means a local image that is not uploaded yet.
 */
public class StaffImage implements Serializable {

    private int id;
    private String image;
    private String staffId;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getStaffId() {
        return staffId;
    }

    public void setStaffId(String staffId) {
        this.staffId = staffId;
    }
}
