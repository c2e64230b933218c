package com.syretec.workman.model;

/**
 * Profile fields to update. All String, so unset fields stay null and are left out of the request.
 */
public class ReqUserParams {

    private String portrait;
    private String realName;
    private String gender;
    private String entryCity;
    private String entryCityName;
    private String idCard;
    private String idCardPhotos;
    private String transferBankUserName;
    private String transferBankCard;
    private String transferBankCardName;
    private String transferBankCardCode;
    private String skillImages;
    private String skillVideo;

    public String getPortrait() {
        return portrait;
    }

    public void setPortrait(String portrait) {
        this.portrait = portrait;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getEntryCity() {
        return entryCity;
    }

    public void setEntryCity(String entryCity) {
        this.entryCity = entryCity;
    }

    public String getEntryCityName() {
        return entryCityName;
    }

    public void setEntryCityName(String entryCityName) {
        this.entryCityName = entryCityName;
    }

    public String getIdCard() {
        return idCard;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public String getIdCardPhotos() {
        return idCardPhotos;
    }

    public void setIdCardPhotos(String idCardPhotos) {
        this.idCardPhotos = idCardPhotos;
    }

    public String getTransferBankUserName() {
        return transferBankUserName;
    }

    public void setTransferBankUserName(String transferBankUserName) {
        this.transferBankUserName = transferBankUserName;
    }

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

    public String getTransferBankCardCode() {
        return transferBankCardCode;
    }

    public void setTransferBankCardCode(String transferBankCardCode) {
        this.transferBankCardCode = transferBankCardCode;
    }

    public String getSkillImages() {
        return skillImages;
    }

    public void setSkillImages(String skillImages) {
        this.skillImages = skillImages;
    }

    public String getSkillVideo() {
        return skillVideo;
    }

    public void setSkillVideo(String skillVideo) {
        this.skillVideo = skillVideo;
    }
}
