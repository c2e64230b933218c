/*
 * Carries a single registered flag, which reads false until setRegistered(true) is called.
 */
package com.syretec.workman.model;

public class BeanRegister {

    private boolean registered;

    public boolean isRegistered() {
        return registered;
    }

    public void setRegistered(boolean registered) {
        this.registered = registered;
    }
}
