/*
 * Holds the signed-in staff member's profile as public fields: identity and login data, contacts
 * and emergency contacts, home city and province, bank transfer details, vehicle and licence data,
 * skills, recommender, and approval and authentication status. Any code can read or write the
 * fields directly, with no checks. The class implements Serializable so the profile can be stored
 * or passed as one object, and toString joins most fields into one line.
 */
package com.syretec.workman.model;

import java.io.Serializable;

/**
 * 个人信息是实体
 */
public class CurUser implements Serializable {
    /**
     * id and staffId are separate fields, and nothing in this class links them; toString prints
     * both.
     */
    public String id;
    public String staffId;
    public String workNumber = "";//离职不显示
    public int serviceIntegral;

    public String createTime;
    public String signedTime;
    public String loginName;//登录名
    public String mobile;

    public String driverLicense;//驾驶证号
    public String driverLicensePhotos;
    public int driverYear;
    public String emergencyContact;
    public String emergencyContactMobilephone;
    public String emergencyContactRelationship;
    /**
     * entryCity is a String while entryProvince is an int, so the two codes need different
     * handling when they are compared or stored.
     */
    public String entryCity;//常居城市代码
    public String entryCityName;//常居城市name
    public int entryProvince;
    public String entryProvinceName;//省
    public int gender;
    public String idCard;
    public String idCardPhotos;
    public String interviewer;
    public String portrait;//头像
    public String realName;//姓名
    public int status;
    public String transferBankCard;
    public String transferBankUserName;
    public String transferBankCardName; // 开户行名称
    public String transferBankCardCode;  // 开户行代号

    /**
     * catalogCode is an int here, unlike the String catalogCode in BeanWorkExperienceTag.
     */
    public int catalogCode;
    public String vehicleName;
    public String vehicleCode;  // 车牌号
    public int vehicleYear;
    public String images;
    public int skillAge;//工作年限
    public String skill;
    public String skillJson;//技能列表
    public String skillTime;//技能发布时间
    public int imageNumber;
    public String name;
    public String approveContent;//完成信息申请理由
    public String sessionId;//登陆成功生成唯一ID
    /**
     * The three recommend fields share their names with BeanRecommend's fields, so values can be
     * matched across the two types by name.
     */
    public String recommendStaffId;//推荐相关
    public String recommendWorkNumber;
    public String recommendStaffName;
    public int receiveCatalog;
    /**
     * approveStatus and authenticationState are Integer, not int, so they can be null. Unboxing
     * either one into an int while it is null throws NullPointerException.
     */
    public Integer approveStatus;
    public String approveMajorContent;
    public String skillImages;
    public String skillVideo;
    public String skillTerm;
    /**
     * remark and gradeName start as empty strings, as workNumber does, so reading them before any
     * set gives "" rather than null.
     */
    public String remark = "";
    public String gradeName = "";
    public Integer authenticationState;
    public String authenticationContent;
    /**
     * age is a String, unlike the int year counts driverYear, vehicleYear and skillAge.
     */
    public String age;

    /**
     * toString leaves out name and transferBankCardCode. It prints the identity, mobile, bank and
     * session fields, so any log that receives this string also receives those values.
     */
    @Override
    public String toString() {
        return "CurUser{" +
                "id='" + id + '\'' +
                ", staffId='" + staffId + '\'' +
                ", workNumber='" + workNumber + '\'' +
                ", serviceIntegral=" + serviceIntegral +
                ", createTime='" + createTime + '\'' +
                ", signedTime='" + signedTime + '\'' +
                ", loginName='" + loginName + '\'' +
                ", mobile='" + mobile + '\'' +
                ", driverLicense='" + driverLicense + '\'' +
                ", driverLicensePhotos='" + driverLicensePhotos + '\'' +
                ", driverYear=" + driverYear +
                ", emergencyContact='" + emergencyContact + '\'' +
                ", emergencyContactMobilephone='" + emergencyContactMobilephone + '\'' +
                ", emergencyContactRelationship='" + emergencyContactRelationship + '\'' +
                ", entryCity='" + entryCity + '\'' +
                ", entryCityName='" + entryCityName + '\'' +
                ", entryProvince=" + entryProvince +
                ", entryProvinceName='" + entryProvinceName + '\'' +
                ", gender=" + gender +
                ", idCard='" + idCard + '\'' +
                ", idCardPhotos='" + idCardPhotos + '\'' +
                ", interviewer='" + interviewer + '\'' +
                ", portrait='" + portrait + '\'' +
                ", realName='" + realName + '\'' +
                ", remark='" + remark + '\'' +
                ", status=" + status +
                ", transferBankCard='" + transferBankCard + '\'' +
                ", transferBankUserName='" + transferBankUserName + '\'' +
                ", transferBankCardName='" + transferBankCardName + '\'' +
                ", catalogCode=" + catalogCode +
                ", vehicleName='" + vehicleName + '\'' +
                ", vehicleCode='" + vehicleCode + '\'' +
                ", vehicleYear=" + vehicleYear +
                ", images='" + images + '\'' +
                ", skillAge=" + skillAge +
                ", skill='" + skill + '\'' +
                ", skillJson='" + skillJson + '\'' +
                ", skillTime='" + skillTime + '\'' +
                ", imageNumber=" + imageNumber +
                ", approveContent='" + approveContent + '\'' +
                ", sessionId='" + sessionId + '\'' +
                ", recommendStaffId='" + recommendStaffId + '\'' +
                ", recommendWorkNumber='" + recommendWorkNumber + '\'' +
                ", recommendStaffName='" + recommendStaffName + '\'' +
                ", receiveCatalog=" + receiveCatalog +
                ", approveStatus=" + approveStatus +
                ", approveMajorContent='" + approveMajorContent + '\'' +
                ", skillImages='" + skillImages + '\'' +
                ", skillVideo='" + skillVideo + '\'' +
                ", skillTerm='" + skillTerm + '\'' +
                ", authenticationState=" + authenticationState +
                ", authenticationContent='" + authenticationContent + '\'' +
                ", gradeName='" + gradeName + '\'' +
                ", age='" + age + '\'' +
                '}';
    }
}
