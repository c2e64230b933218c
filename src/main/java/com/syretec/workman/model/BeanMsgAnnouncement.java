/*
 * Holds an announcement's id, title, image, creation time and link flag, all read and written
 * through plain accessors.
 */
package com.syretec.workman.model;

/**
 * An announcement carried in an IM message. link 1 means it opens a web page.
 */
public class BeanMsgAnnouncement {

    private int id;
    private String title;
    private String activityImage;
    /**
     * Kept as a string, so no date parsing or ordering happens here.
     */
    private String createTime;
    /**
     * A plain int. Values other than 1 are stored as given, and this class does not check them.
     */
    private int link;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getActivityImage() {
        return activityImage;
    }

    public void setActivityImage(String activityImage) {
        this.activityImage = activityImage;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getLink() {
        return link;
    }

    public void setLink(int link) {
        this.link = link;
    }
}
