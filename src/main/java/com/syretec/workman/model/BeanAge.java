/*
 * Holds a name paired with a checked flag, set either through the two-argument constructor or
 * through the setters, and read back through the getters.
 */
package com.syretec.workman.model;

public class BeanAge {

    private String name;
    /**
     * Defaults to false when the no-argument constructor is used and setCheck is never called.
     */
    private boolean check;

    public BeanAge() {
    }

    public BeanAge(String name, boolean check) {
        this.name = name;
        this.check = check;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
