/*
 * Holds two counts, a total and a shelves figure; both are 0 in the sample and 0 by default when
 * never set.
 */
package com.syretec.workman.model;

public class BeanServiceProjectCount {

    /**
     * total : 0
     * shelves : 0
     */

    private int total;
    private int shelves;

    public void setTotal(int total) {
        this.total = total;
    }

    public void setShelves(int shelves) {
        this.shelves = shelves;
    }

    public int getTotal() {
        return total;
    }

    public int getShelves() {
        return shelves;
    }
}
