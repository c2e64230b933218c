/*
 * Holds one phone contact's numeric id, name, phone number, sort letters, portrait and real name,
 * along with the registered-user flag. Each field is reached through a plain getter and setter,
 * with no logic between them.
 */
package com.syretec.workman.model;

/**
 * A phone contact. hav is true when the number belongs to a registered user.
 */
public class BeanContactModel {

    /**
     * A long that defaults to 0 when it is never set.
     */
    private long contactId;
    private String name;
    private String phone;
    /**
     * Only stored here. Nothing in this class derives it from name, so whoever fills the contact
     * must set it before any sorting.
     */
    private String sortLetters;
    private String portrait;
    private String realName;
    private boolean hav;

    public long getContactId() {
        return contactId;
    }

    public void setContactId(long contactId) {
        this.contactId = contactId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }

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

    public boolean isHav() {
        return hav;
    }

    public void setHav(boolean hav) {
        this.hav = hav;
    }
}
