/*
 * Wraps a single invitation code string with a getter and a setter, and nothing else.
 */
package com.syretec.workman.model;

public class BeanInvitaitonCode {

    private String invitationCode;

    public String getInvitationCode() {
        return invitationCode;
    }

    public void setInvitationCode(String invitationCode) {
        this.invitationCode = invitationCode;
    }
}
