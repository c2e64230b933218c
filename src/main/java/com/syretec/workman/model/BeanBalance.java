/*
 * Carries two balance figures as doubles, with plain setters and getters and no arithmetic between
 * them. It is Serializable, so it can go through standard Java serialization.
 */
package com.syretec.workman.model;

import java.io.Serializable;

/**
 * Balance; ffamount is the frozen part.
 */
public class BeanBalance implements Serializable {

    private double amount;
    private double ffamount;

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public double getFfamount() {
        return ffamount;
    }

    public void setFfamount(double ffamount) {
        this.ffamount = ffamount;
    }
}
