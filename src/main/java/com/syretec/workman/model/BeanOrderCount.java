/*
 * Mutable holder of five int order counts, read and written through getters and setters.
 */
package com.syretec.workman.model;

public class BeanOrderCount {
    private int waitPayQuantity;
    private int waitReceiveQuantity;
    private int waitSureQuantity;
    private int retundQuantity;
    /**
     * Stored on its own, not summed from the other four; nothing here keeps it equal to their sum.
     */
    private int totalQuantity;

    /**
     * Setters take any int, negatives included.
     */
    public void setWaitPayQuantity(int waitPayQuantity) {
        this.waitPayQuantity = waitPayQuantity;
    }

    public void setWaitReceiveQuantity(int waitReceiveQuantity) {
        this.waitReceiveQuantity = waitReceiveQuantity;
    }

    public void setWaitSureQuantity(int waitSureQuantity) {
        this.waitSureQuantity = waitSureQuantity;
    }

    public void setRetundQuantity(int retundQuantity) {
        this.retundQuantity = retundQuantity;
    }

    /**
     * Example: on a new instance, setting 2, 3, 1 and 0 on the other four counts leaves
     * totalQuantity at 0 until this setter is called.
     */
    public void setTotalQuantity(int totalQuantity) {
        this.totalQuantity = totalQuantity;
    }

    /**
     * Unset counts read as 0.
     */
    public int getWaitPayQuantity() {
        return waitPayQuantity;
    }

    public int getWaitReceiveQuantity() {
        return waitReceiveQuantity;
    }

    public int getWaitSureQuantity() {
        return waitSureQuantity;
    }

    public int getRetundQuantity() {
        return retundQuantity;
    }

    public int getTotalQuantity() {
        return totalQuantity;
    }
}
