/*
 * Mutable message entry for an order: user name and portrait, title, images, order code, int state
 * and creation time, with getters and setters only.
 */
package com.syretec.workman.model;

public class BeanMsgOrder {
    private String userName;
    private String createTime;
    /**
     * Raw int state; its values are not defined in this class.
     */
    private int orderState;
    private String title;
    private String userPortrait;
    private String orderCode;
    private String images;

    /**
     * Image text is stored as given; no splitting or checking happens here.
     */
    public String getImages() {
        return images;
    }

    public void setImages(String images) {
        this.images = images;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    /**
     * Any int is accepted.
     */
    public void setOrderState(int orderState) {
        this.orderState = orderState;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUserPortrait(String userPortrait) {
        this.userPortrait = userPortrait;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }
    /**
     * Getters return stored values; unset strings read as null.
     */
    public String getUserName(){
        return userName;
    }
    public String getCreateTime(){
        return createTime;
    }
    public int getOrderState(){
        return orderState;
    }
    public String getTitle(){
        return title;
    }
    public String getUserPortrait(){
        return userPortrait;
    }
    public String getOrderCode(){
        return orderCode;
    }
}
