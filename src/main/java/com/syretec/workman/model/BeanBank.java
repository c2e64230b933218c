/*
 * Describes a bank sub-branch by code and name, plus a checked flag. Instances are Serializable
 * and carry no logic beyond their accessors.
 */
package com.syretec.workman.model;

import java.io.Serializable;

public class BeanBank implements Serializable {

    private String name;
    private String subBranchCode;
    /**
     * No constructor sets this flag, so it reads false until setCheck is called.
     */
    private boolean check;

    public BeanBank() {
    }

    /**
     * Takes the code before the name. Both are strings, so swapping the arguments compiles but
     * stores each value in the other field.
     */
    public BeanBank(String subBranchCode, String name) {
        this.subBranchCode = subBranchCode;
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSubBranchCode() {
        return subBranchCode;
    }

    public void setSubBranchCode(String subBranchCode) {
        this.subBranchCode = subBranchCode;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
