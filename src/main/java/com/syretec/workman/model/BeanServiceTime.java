/*
 * Describes one weekday row as a week number, a display name and four on/off flags, one per time
 * period. The six-argument constructor fills a whole row at once. The setters let each flag be
 * toggled on its own.
 */
package com.syretec.workman.model;

/**
 * One weekday row of the service-time screen: the four periods 9-12, 12-17, 17-22 and 22-24.
 */
public class BeanServiceTime {

    /**
     * An int stored as given. No range is checked here.
     */
    private int week;
    private String name;
    /**
     * one to four are independent flags in the period order listed above, so one covers the first
     * period and four covers the last.
     */
    private boolean one;
    private boolean two;
    private boolean three;
    private boolean four;

    public BeanServiceTime() {
    }

    /**
     * Takes the flags in the same one-to-four order as the fields. Passing them out of order
     * compiles but marks the wrong periods.
     */
    public BeanServiceTime(int week, String name, boolean one, boolean two, boolean three, boolean four) {
        this.week = week;
        this.name = name;
        this.one = one;
        this.two = two;
        this.three = three;
        this.four = four;
    }

    public int getWeek() {
        return week;
    }

    public void setWeek(int week) {
        this.week = week;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isOne() {
        return one;
    }

    public void setOne(boolean one) {
        this.one = one;
    }

    public boolean isTwo() {
        return two;
    }

    public void setTwo(boolean two) {
        this.two = two;
    }

    public boolean isThree() {
        return three;
    }

    public void setThree(boolean three) {
        this.three = three;
    }

    public boolean isFour() {
        return four;
    }

    public void setFour(boolean four) {
        this.four = four;
    }
}
