/*
 * Describes one service listing: its id, name, digest, units, price, images, mode and state, plus
 * counters for comments, sales, views and collections, and a star value. Everything is stored and
 * returned without checks. The class implements Serializable so a listing can be passed as one
 * object. The fields star, images, updateTime, userHelpId, check, reason and showPhone are not in
 * the sample payload.
 */
package com.syretec.workman.model;

import java.io.Serializable;

public class BeanServiceProject implements Serializable {

    /**
     * commentNum : 0
     * id : 3
     * price : 2
     * spName : 2
     * serviceMode : 0
     * sales : 0
     * state : 1
     * viewNum : 0
     * spDigest :
     * units :
     * collectNum : 0
     */

    private int commentNum;
    private int id;
    /**
     * price is in whole yuan, as the publish form's price field takes it. The sample value is 2.
     */
    private int price;
    /**
     * spName, spDigest and units start as empty strings, so reading them before any set gives ""
     * rather than null. images, updateTime and reason have no default and start as null.
     */
    private String spName = "";
    /**
     * serviceMode, state and showPhone are plain ints with no named codes here, so their meanings
     * are fixed by the code that writes and reads them.
     */
    private int serviceMode;
    private int sales;
    private int state;
    private int viewNum;
    private String spDigest = "";
    private String units = "";
    private int collectNum;
    /**
     * star defaults to 0 when it is never set, which a reader cannot tell apart from a real 0.
     */
    private int star;
    private String images;
    private String updateTime;
    private int userHelpId;
    /**
     * check is a boolean kept on this object through isCheck and setCheck; it defaults to false.
     */
    private boolean check;
    private String reason;
    private int showPhone;

    public int getShowPhone() {
        return showPhone;
    }

    public void setShowPhone(int showPhone) {
        this.showPhone = showPhone;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public int getUserHelpId() {
        return userHelpId;
    }

    public void setUserHelpId(int userHelpId) {
        this.userHelpId = userHelpId;
    }

    public int getStar() {
        return star;
    }

    public void setStar(int star) {
        this.star = star;
    }

    public String getImages() {
        return images;
    }

    public void setImages(String images) {
        this.images = images;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setCommentNum(int commentNum) {
        this.commentNum = commentNum;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public void setSpName(String spName) {
        this.spName = spName;
    }

    public void setServiceMode(int serviceMode) {
        this.serviceMode = serviceMode;
    }

    public void setSales(int sales) {
        this.sales = sales;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setViewNum(int viewNum) {
        this.viewNum = viewNum;
    }

    public void setSpDigest(String spDigest) {
        this.spDigest = spDigest;
    }

    public void setUnits(String units) {
        this.units = units;
    }

    public void setCollectNum(int collectNum) {
        this.collectNum = collectNum;
    }

    public int getCommentNum() {
        return commentNum;
    }

    public int getId() {
        return id;
    }

    public int getPrice() {
        return price;
    }

    public String getSpName() {
        return spName;
    }

    public int getServiceMode() {
        return serviceMode;
    }

    public int getSales() {
        return sales;
    }

    public int getState() {
        return state;
    }

    public int getViewNum() {
        return viewNum;
    }

    public String getSpDigest() {
        return spDigest;
    }

    public String getUnits() {
        return units;
    }

    public int getCollectNum() {
        return collectNum;
    }
}
