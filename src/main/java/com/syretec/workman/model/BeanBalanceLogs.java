/*
 * Plain data record of one balance log entry: amount, type codes, order code and creation time as
 * text; all fields are public and unchecked.
 */
package com.syretec.workman.model;

public class BeanBalanceLogs {

    public int id;
    public int balanceId;
    public String userId;
    public double amount;
    public int catalog;
    public int paymentType;
    public int rechargeTimes;
    public String remark;
    public String orderCode;
    public String createTime;

    /**
     * Prints all ten fields, quoting the string ones, so a null string appears as 'null'.
     */
    @Override
    public String toString() {
        return "BeanBalanceLogs{" +
                "id=" + id +
                ", balanceId=" + balanceId +
                ", userId='" + userId + '\'' +
                ", amount=" + amount +
                ", catalog=" + catalog +
                ", paymentType=" + paymentType +
                ", rechargeTimes=" + rechargeTimes +
                ", remark='" + remark + '\'' +
                ", orderCode='" + orderCode + '\'' +
                ", createTime='" + createTime + '\'' +
                '}';
    }
}
