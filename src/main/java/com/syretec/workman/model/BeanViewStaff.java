/*
 * Holds staff statistics: store, shelves and total quantities, a score, counts of comments,
 * received orders, views and viewers, two overall totals, two timestamps and an id. Values are
 * only stored and returned, and the int counts default to 0 when never set. The class does not
 * implement Serializable.
 */
package com.syretec.workman.model;

public class BeanViewStaff {


    /**
     * storeQuantity : 0
     * shelvesQuantity : 0
     * score : 0
     * commentNum : 0
     * totalQuantity : 0
     * receiveOrderNum : 1
     * viewNum : 10
     * viewStaffNum : 10
     * createTime : null
     * updateTime : null
     * id : 160715773697031284627412331
     */

    private int storeQuantity;
    private int shelvesQuantity;
    private int score;
    private int commentNum;
    private int totalQuantity;
    private int receiveOrderNum;
    private int viewNum;
    private int viewStaffNum;
    /**
     * totalStoreQuantity and totalviewNum are not in the sample payload. They are separate fields
     * from storeQuantity and viewNum, not sums computed here.
     */
    private int totalStoreQuantity;
    /**
     * The lower-case v in totalviewNum carries into getTotalviewNum and setTotalviewNum, so any
     * name-based mapping must match that spelling.
     */
    private int totalviewNum;
    /**
     * createTime and updateTime are typed Object because the sample gives both as null; callers
     * must check the runtime type before using a value.
     */
    private Object createTime;
    private Object updateTime;
    /**
     * id is a String because the sample id has 27 digits, more than the 19 a long can hold.
     */
    private String id;

    public int getStoreQuantity() {
        return storeQuantity;
    }

    public void setStoreQuantity(int storeQuantity) {
        this.storeQuantity = storeQuantity;
    }

    public int getShelvesQuantity() {
        return shelvesQuantity;
    }

    public void setShelvesQuantity(int shelvesQuantity) {
        this.shelvesQuantity = shelvesQuantity;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public int getCommentNum() {
        return commentNum;
    }

    public void setCommentNum(int commentNum) {
        this.commentNum = commentNum;
    }

    public int getTotalQuantity() {
        return totalQuantity;
    }

    public void setTotalQuantity(int totalQuantity) {
        this.totalQuantity = totalQuantity;
    }

    public int getReceiveOrderNum() {
        return receiveOrderNum;
    }

    public void setReceiveOrderNum(int receiveOrderNum) {
        this.receiveOrderNum = receiveOrderNum;
    }

    public int getViewNum() {
        return viewNum;
    }

    public void setViewNum(int viewNum) {
        this.viewNum = viewNum;
    }

    public int getViewStaffNum() {
        return viewStaffNum;
    }

    public void setViewStaffNum(int viewStaffNum) {
        this.viewStaffNum = viewStaffNum;
    }

    public Object getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Object createTime) {
        this.createTime = createTime;
    }

    public Object getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(Object updateTime) {
        this.updateTime = updateTime;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getTotalStoreQuantity() {
        return totalStoreQuantity;
    }

    public void setTotalStoreQuantity(int totalStoreQuantity) {
        this.totalStoreQuantity = totalStoreQuantity;
    }

    public int getTotalviewNum() {
        return totalviewNum;
    }

    public void setTotalviewNum(int totalviewNum) {
        this.totalviewNum = totalviewNum;
    }
}
