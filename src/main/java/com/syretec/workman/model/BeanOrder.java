/*
 * Holds one order's code, state, prices, service details and the customer's display data. It is
 * Serializable, so the whole object can be passed between screens and read back field by field.
 * There is no logic beyond the accessors, and no field is derived from another.
 */
package com.syretec.workman.model;

import java.io.Serializable;

/**
 * An order in the lists; travels as the "data" extra of the order screens.
 */
public class BeanOrder implements Serializable {

    /**
     * The only field the one-argument constructor sets. Every other field then defaults to 0, 0.0
     * or null until its setter is called.
     */
    private String orderCode;
    private int orderState;
    /**
     * An int kept separate from orderState. Neither one is updated when the other changes.
     */
    private int closedFlag;
    private String createTime;
    private String updateTime;
    /**
     * A single string, even though the name is plural. Any splitting into separate images happens
     * outside this class.
     */
    private String images;
    /**
     * price, tip and totalAmount are each stored on their own. For example, setting price to 50
     * and tip to 5 leaves totalAmount at 0.0 unless setTotalAmount is also called.
     */
    private double price;
    private double tip;
    private double totalAmount;
    private String units;
    private String spName;
    /**
     * An int paired with the string spName. The two are set independently, so they stay consistent
     * only if callers set both.
     */
    private int spId;
    /**
     * A string with no parsing here. Changing it through setServiceTime does not touch
     * serviceTimeAbleModifyTimes.
     */
    private String serviceTime;
    /**
     * An int stored as given. No method in this class counts it down, so any limit on changes is
     * enforced elsewhere.
     */
    private int serviceTimeAbleModifyTimes;
    private String userName;
    private String userPortrait;

    public BeanOrder() {
    }

    public BeanOrder(String orderCode) {
        this.orderCode = orderCode;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public int getOrderState() {
        return orderState;
    }

    public void setOrderState(int orderState) {
        this.orderState = orderState;
    }

    public int getClosedFlag() {
        return closedFlag;
    }

    public void setClosedFlag(int closedFlag) {
        this.closedFlag = closedFlag;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getImages() {
        return images;
    }

    public void setImages(String images) {
        this.images = images;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public double getTip() {
        return tip;
    }

    public void setTip(double tip) {
        this.tip = tip;
    }

    public double getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(double totalAmount) {
        this.totalAmount = totalAmount;
    }

    public String getUnits() {
        return units;
    }

    public void setUnits(String units) {
        this.units = units;
    }

    public String getSpName() {
        return spName;
    }

    public void setSpName(String spName) {
        this.spName = spName;
    }

    public int getSpId() {
        return spId;
    }

    public void setSpId(int spId) {
        this.spId = spId;
    }

    public String getServiceTime() {
        return serviceTime;
    }

    public void setServiceTime(String serviceTime) {
        this.serviceTime = serviceTime;
    }

    public int getServiceTimeAbleModifyTimes() {
        return serviceTimeAbleModifyTimes;
    }

    public void setServiceTimeAbleModifyTimes(int serviceTimeAbleModifyTimes) {
        this.serviceTimeAbleModifyTimes = serviceTimeAbleModifyTimes;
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
