/*
 * Serializable set of personal statistics held in public fields: profits, order, complaint and
 * report counts, work times, star values, serviceIntegral and count. Several counts are Strings
 * beside numeric profit fields, so callers parse them before doing arithmetic.
 */
package com.syretec.workman.model;

import java.io.Serializable;

/**
 * 个人信息统计的数据
 */
public class BeanInfoCount implements Serializable {

    public double monthProfit;
    public String monthReceiveOrderNum;
    public double totalProfit;
    public String totalReceiveOrderNum;
    public String totalWorkTotalTime;
    public double amount;
    public int star;
    public String monthOrderComplainNum;
    public String totalOrderReportNum;
    public String totalOrderComplainNum;
    public String commentNum;
    public String monthWorkTotalTime;
    public String monthOrderReportNum;
    public int serviceIntegral;
    /**
     * Plain int with no stated relation to the other counts; nothing here computes it.
     */
    public int count;
    /**
     * A float, unlike the int star field, so fractional totals are kept.
     */
    public float totalStar;//总星级

    /**
     * The only setter; every field is public, so the others are written directly.
     */
    public void setTotalProfit(double totalProfit) {
        this.totalProfit = totalProfit;
    }

    /**
     * Prints all sixteen fields, quoting the string ones.
     */
    @Override
    public String toString() {
        return "BeanInfoCount{" +
                "monthProfit=" + monthProfit +
                ", monthReceiveOrderNum='" + monthReceiveOrderNum + '\'' +
                ", totalProfit=" + totalProfit +
                ", totalReceiveOrderNum='" + totalReceiveOrderNum + '\'' +
                ", totalWorkTotalTime='" + totalWorkTotalTime + '\'' +
                ", amount=" + amount +
                ", star=" + star +
                ", monthOrderComplainNum='" + monthOrderComplainNum + '\'' +
                ", totalOrderReportNum='" + totalOrderReportNum + '\'' +
                ", totalOrderComplainNum='" + totalOrderComplainNum + '\'' +
                ", commentNum='" + commentNum + '\'' +
                ", monthWorkTotalTime='" + monthWorkTotalTime + '\'' +
                ", monthOrderReportNum='" + monthOrderReportNum + '\'' +
                ", serviceIntegral=" + serviceIntegral +
                ", count=" + count +
                ", totalStar=" + totalStar +
                '}';
    }
}
