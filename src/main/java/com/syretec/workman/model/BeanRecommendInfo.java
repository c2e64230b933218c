/*
 * Carries the settings of one invitation campaign, read from a payload like the sample: an id, a
 * start and end time, and five integer settings. The accessors store and return values with no
 * validation. toString lists all eight fields, and the class implements Serializable so it can
 * travel as a whole object.
 */
package com.syretec.workman.model;

import java.io.Serializable;

public class BeanRecommendInfo implements Serializable {

    /**
     * id : 14
     * invitationStartTime :
     * invitationEndTime :
     * invitationNumber : 5
     * invitationState : 1
     * staffCatalog : 3
     * olnyDay : 2
     * invitationDay : 3
     */

    private String id;
    /**
     * The start and end times stay as raw strings; the sample shows both empty, so callers must
     * handle an empty value rather than expect a parseable time.
     */
    private String invitationStartTime;
    private String invitationEndTime;
    private int invitationNumber;
    /**
     * The int fields default to 0 when never set, so here 0 cannot be told apart from a missing
     * value.
     */
    private int invitationState;
    private int staffCatalog;
    /**
     * The spelling olnyDay carries into getOlnyDay and setOlnyDay, so any name-based mapping must
     * use that exact spelling.
     */
    private int olnyDay;
    private int invitationDay;

    public int getInvitationDay() {
        return invitationDay;
    }

    public void setInvitationDay(int invitationDay) {
        this.invitationDay = invitationDay;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getInvitationStartTime() {
        return invitationStartTime;
    }

    public void setInvitationStartTime(String invitationStartTime) {
        this.invitationStartTime = invitationStartTime;
    }

    public String getInvitationEndTime() {
        return invitationEndTime;
    }

    public void setInvitationEndTime(String invitationEndTime) {
        this.invitationEndTime = invitationEndTime;
    }

    public int getInvitationNumber() {
        return invitationNumber;
    }

    public void setInvitationNumber(int invitationNumber) {
        this.invitationNumber = invitationNumber;
    }

    public int getInvitationState() {
        return invitationState;
    }

    public void setInvitationState(int invitationState) {
        this.invitationState = invitationState;
    }

    public int getStaffCatalog() {
        return staffCatalog;
    }

    public void setStaffCatalog(int staffCatalog) {
        this.staffCatalog = staffCatalog;
    }

    public int getOlnyDay() {
        return olnyDay;
    }

    public void setOlnyDay(int olnyDay) {
        this.olnyDay = olnyDay;
    }

    @Override
    public String toString() {
        return "BeanRecommendInfo{" +
                "id='" + id + '\'' +
                ", invitationStartTime='" + invitationStartTime + '\'' +
                ", invitationEndTime='" + invitationEndTime + '\'' +
                ", invitationNumber=" + invitationNumber +
                ", invitationState=" + invitationState +
                ", staffCatalog=" + staffCatalog +
                ", olnyDay=" + olnyDay +
                ", invitationDay=" + invitationDay +
                '}';
    }
}
