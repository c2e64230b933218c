/*
 * Wraps one token string in a Serializable holder with a getter and a setter.
 */
package com.syretec.workman.model;

import java.io.Serializable;

/**
 * The IM token.
 */
public class BeanToken implements Serializable {

    private String token;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
