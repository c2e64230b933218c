/*
 * Mutable record of one comment tied to an order code. It holds matching name, portrait and gender
 * fields for the user and the staff member, plus the text, star level and creation time. It has
 * only getters and setters, no toString, and is not Serializable.
 */
package com.syretec.workman.model;

public class BeanComment {
    private int id;
    private int spId;
    private String staffId;
    private String userId;
    private String orderCode;
    private int catalog;
    /**
     * userName, userPortrait and userGender pair with staffName, staffPortrait and staffGender;
     * nothing copies one side to the other, so each side is set on its own.
     */
    private String userName;
    private String userPortrait;
    private int userGender;
    private String staffName;
    private String staffPortrait;
    private int staffGender;
    private String content;
    /**
     * Any int is stored; no range such as one to five is enforced here.
     */
    private int starLevel;
    private String createTime;

    /**
     * Setters store values unchanged, including null strings.
     */
    public void setId(int id) {
        this.id = id;
    }

    public void setSpId(int spId) {
        this.spId = spId;
    }

    public void setStaffId(String staffId) {
        this.staffId = staffId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public void setCatalog(int catalog) {
        this.catalog = catalog;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserPortrait(String userPortrait) {
        this.userPortrait = userPortrait;
    }

    public void setUserGender(int userGender) {
        this.userGender = userGender;
    }

    public void setStaffName(String staffName) {
        this.staffName = staffName;
    }

    public void setStaffPortrait(String staffPortrait) {
        this.staffPortrait = staffPortrait;
    }

    public void setStaffGender(int staffGender) {
        this.staffGender = staffGender;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * Accepts zero and negatives as given.
     */
    public void setStarLevel(int starLevel) {
        this.starLevel = starLevel;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    /**
     * Getters return the stored values; unset ints read as 0 and unset strings as null.
     */
    public int getId(){
        return id;
    }
    public int getSpId(){
        return spId;
    }
    public String getStaffId(){
        return staffId;
    }
    public String getUserId(){
        return userId;
    }
    public String getOrderCode(){
        return orderCode;
    }
    public int getCatalog(){
        return catalog;
    }
    public String getUserName(){
        return userName;
    }
    public String getUserPortrait(){
        return userPortrait;
    }
    public int getUserGender(){
        return userGender;
    }
    public String getStaffName(){
        return staffName;
    }
    public String getStaffPortrait(){
        return staffPortrait;
    }
    public int getStaffGender(){
        return staffGender;
    }
    public String getContent(){
        return content;
    }
    /**
     * Returns the raw int, so a caller drawing stars must clamp it itself.
     */
    public int getStarLevel(){
        return starLevel;
    }
    public String getCreateTime(){
        return createTime;
    }
}
