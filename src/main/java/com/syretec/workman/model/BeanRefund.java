/*
 * Describes one refund or dispute case for an order: the case type, a state, an amount, image
 * strings from both sides and a list of log entries. Each LogsEntity records one step with its own
 * state, result text, time and amount. The class only stores and returns values, and unlike
 * several other models here it does not implement Serializable.
 */
package com.syretec.workman.model;

import java.util.List;

public class BeanRefund {

    /**
     * orderCode : 170506313873766825
     * userImages :
     * totalAmount :
     * state : 3
     * staffImages :
     * logs : [{"orderCode":"170506313873766825","state":4,"handleResult":"ok","createTime":""}]
     */
    //1维权，2强制重置，3取消订单,4不退款,5用户退款
    private int type;
    /**
     * createTime and orderCode stay as strings; the sample order code has 18 digits and is never
     * parsed here.
     */
    private String createTime;
    private String orderCode;
    /**
     * userImages and staffImages are single strings, not lists, so any splitting into separate
     * images happens outside this class.
     */
    private String userImages;
    private double totalAmount;
    /**
     * Codes for state are not listed here, unlike those for type above and for the log entry state
     * below; the sample value is 3.
     */
    private int state;
    private String staffImages;
    /**
     * getLogs returns the stored list itself, so changing that list changes this object; the list
     * is null until setLogs is called.
     */
    private List<LogsEntity> logs;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public void setUserImages(String userImages) {
        this.userImages = userImages;
    }

    public void setTotalAmount(double totalAmount) {
        this.totalAmount = totalAmount;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setStaffImages(String staffImages) {
        this.staffImages = staffImages;
    }

    public void setLogs(List<LogsEntity> logs) {
        this.logs = logs;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public String getUserImages() {
        return userImages;
    }

    public double getTotalAmount() {
        return totalAmount;
    }

    public int getState() {
        return state;
    }

    public String getStaffImages() {
        return staffImages;
    }

    public List<LogsEntity> getLogs() {
        return logs;
    }

    /**
     * Static nested, so an entry can be built without an outer BeanRefund. In the sample, each
     * entry repeats the parent's order code.
     */
    public static class LogsEntity {
        /**
         * orderCode : 170506313873766825
         * state : 4
         * handleResult : ok
         * createTime :
         */
        //0: 记录操作，1提交申诉，2申诉同意，3申诉拒绝
        private String orderCode;
        private int state;
        private String handleResult;
        private String createTime;
        /**
         * totalAmount is absent from the sample log entry and defaults to 0.0 when it is not set.
         */
        private double totalAmount;

        public void setTotalAmount(double totalAmount) {
            this.totalAmount = totalAmount;
        }

        public void setOrderCode(String orderCode) {
            this.orderCode = orderCode;
        }

        public void setState(int state) {
            this.state = state;
        }

        public void setHandleResult(String handleResult) {
            this.handleResult = handleResult;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public double getTotalAmount() {
            return totalAmount;
        }

        public String getOrderCode() {
            return orderCode;
        }

        public int getState() {
            return state;
        }

        public String getHandleResult() {
            return handleResult;
        }

        public String getCreateTime() {
            return createTime;
        }
    }
}
