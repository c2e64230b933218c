/*
 * Serializable record of one balance order with its amounts, states, payment details, timestamps
 * and the bank card used for a withdrawal, exposed through plain getters and setters. No method
 * validates, converts or links fields. amount is a double while payAmount and balanceType stay as
 * text, so any arithmetic or comparison across them needs parsing by the caller.
 */
package com.syretec.workman.model;

import java.io.Serializable;

public class BeanBalanceOrder implements Serializable {

    /**
     * Fixed version id, so Java serialization accepts saved or passed instances after compatible
     * field changes instead of recomputing a class hash.
     */
    private static final long serialVersionUID = 1L;
    private int id;
    /**
     * Held as a String here, unlike the int balanceId in BeanBalanceLogs, so comparing the two
     * needs a conversion.
     */
    private String balanceId;
    private String userId;
    /**
     * A double, so a value such as 0.1 is stored with binary rounding; no rounding to cents
     * happens in this class.
     */
    private double amount;
    private int catalog;
    private String balanceOrderCode;
    private int balanceState;
    private String paymentType;
    private String remark;
    private String createTime;
    private String updateTime;
    private String sn;
    private String cityCode;
    private String workNumber;
    private String balanceType;
    /**
     * Text, not a number; the class never compares it with amount.
     */
    private String payAmount;
    private int catalogState;
    private String reconciliationContent;
    private String transferBankCardName;//提现银行卡名称
    private String transferBankCard;//提现银行卡号

    /**
     * The two bank card accessors come first and are left out of toString below.
     */
    public String getTransferBankCard() {
        return transferBankCard;
    }

    public void setTransferBankCard(String transferBankCard) {
        this.transferBankCard = transferBankCard;
    }

    public String getTransferBankCardName() {
        return transferBankCardName;
    }

    public void setTransferBankCardName(String transferBankCardName) {
        this.transferBankCardName = transferBankCardName;
    }

    public String getReconciliationContent() {
        return reconciliationContent;
    }

    public void setReconciliationContent(String reconciliationContent) {
        this.reconciliationContent = reconciliationContent;
    }

    public int getId() {
        return id;
    }

    /**
     * Setters store values as given; nulls, negatives and duplicates all pass through.
     */
    public void setId(int id) {
        this.id = id;
    }

    public String getBalanceId() {
        return balanceId;
    }

    public void setBalanceId(String balanceId) {
        this.balanceId = balanceId;
    }

    /**
     * Ids such as userId and balanceId are opaque strings; the class never checks their format.
     */
    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public double getAmount() {
        return amount;
    }

    /**
     * Any double is accepted, including negatives and NaN.
     */
    public void setAmount(double amount) {
        this.amount = amount;
    }

    public int getCatalog() {
        return catalog;
    }

    public void setCatalog(int catalog) {
        this.catalog = catalog;
    }

    public String getBalanceOrderCode() {
        return balanceOrderCode;
    }

    public void setBalanceOrderCode(String balanceOrderCode) {
        this.balanceOrderCode = balanceOrderCode;
    }

    public int getBalanceState() {
        return balanceState;
    }

    /**
     * balanceState and catalogState are raw ints; their meaning is not defined in this class.
     */
    public void setBalanceState(int balanceState) {
        this.balanceState = balanceState;
    }

    public String getPaymentType() {
        return paymentType;
    }

    public void setPaymentType(String paymentType) {
        this.paymentType = paymentType;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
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

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getWorkNumber() {
        return workNumber;
    }

    public void setWorkNumber(String workNumber) {
        this.workNumber = workNumber;
    }

    public String getBalanceType() {
        return balanceType;
    }

    public void setBalanceType(String balanceType) {
        this.balanceType = balanceType;
    }

    public String getPayAmount() {
        return payAmount;
    }

    /**
     * Stores the string unparsed, so an empty or malformed amount is kept until a caller parses
     * it.
     */
    public void setPayAmount(String payAmount) {
        this.payAmount = payAmount;
    }

    public int getCatalogState() {
        return catalogState;
    }

    public void setCatalogState(int catalogState) {
        this.catalogState = catalogState;
    }

    /**
     * Prints eighteen fields but omits transferBankCardName and transferBankCard, so card details
     * never appear in this string.
     */
    @Override
    public String toString() {
        return "BeanBalanceOrder{" +
                "id=" + id +
                ", balanceId='" + balanceId + '\'' +
                ", userId='" + userId + '\'' +
                ", amount=" + amount +
                ", catalog=" + catalog +
                ", balanceOrderCode='" + balanceOrderCode + '\'' +
                ", balanceState=" + balanceState +
                ", paymentType='" + paymentType + '\'' +
                ", remark='" + remark + '\'' +
                ", createTime='" + createTime + '\'' +
                ", updateTime='" + updateTime + '\'' +
                ", sn='" + sn + '\'' +
                ", cityCode='" + cityCode + '\'' +
                ", workNumber='" + workNumber + '\'' +
                ", balanceType='" + balanceType + '\'' +
                ", payAmount='" + payAmount + '\'' +
                ", catalogState=" + catalogState +
                ", reconciliationContent='" + reconciliationContent + '\'' +
                '}';
    }

}
