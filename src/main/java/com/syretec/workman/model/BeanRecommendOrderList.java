/*
 * One invited staff member's row: id, received order count, profit total, gender, name, portrait,
 * year and work number, stored as given with no checks. The id is kept as a String because the
 * sample id has 27 digits, more than the 19 a long can hold.
 */
package com.syretec.workman.model;

public class BeanRecommendOrderList {

    /**
     * staffId : 160816397098506261733036900
     * totalReceiveOrderNum : 1
     * totalProfit : 126.5
     * gender : 0
     * realName : 张三
     * staffPortrait :
     * year : 1
     */

    private String staffId;
    private int totalReceiveOrderNum;
    /**
     * totalProfit is a double, 126.5 in the sample; binary floating point may not hold every
     * decimal amount exactly.
     */
    private double totalProfit;
    private int gender;
    private String realName;
    private String staffPortrait;
    /**
     * year is a String even though the sample carries the number 1, so any arithmetic on it needs
     * a parse first.
     */
    private String year;
    /**
     * workNumber does not appear in the sample payload, so it stays null unless the source
     * supplies it.
     */
    private String workNumber;

    public String getStaffId() {
        return staffId;
    }

    public void setStaffId(String staffId) {
        this.staffId = staffId;
    }

    public int getTotalReceiveOrderNum() {
        return totalReceiveOrderNum;
    }

    public void setTotalReceiveOrderNum(int totalReceiveOrderNum) {
        this.totalReceiveOrderNum = totalReceiveOrderNum;
    }

    public double getTotalProfit() {
        return totalProfit;
    }

    public void setTotalProfit(double totalProfit) {
        this.totalProfit = totalProfit;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getStaffPortrait() {
        return staffPortrait;
    }

    public void setStaffPortrait(String staffPortrait) {
        this.staffPortrait = staffPortrait;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getWorkNumber() {
        return workNumber;
    }

    public void setWorkNumber(String workNumber) {
        this.workNumber = workNumber;
    }
}
