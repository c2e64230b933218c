package com.syretec.workman.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The service hours of one weekday (1 to 7). periods is never null, so callers add to it directly.
 */
public class ServiceTime implements Serializable {

    private int week;
    private List<Period> periods = new ArrayList<Period>();

    public int getWeek() {
        return week;
    }

    public void setWeek(int week) {
        this.week = week;
    }

    public List<Period> getPeriods() {
        return periods;
    }

    public void setPeriods(List<Period> periods) {
        this.periods = periods;
    }

    /**
     * A span of hours, start to end, such as 9 to 12.
     */
    public static class Period implements Serializable {
        private int start;
        private int end;

        public Period() {
        }

        public Period(int start, int end) {
            this.start = start;
            this.end = end;
        }

        public int getStart() {
            return start;
        }

        public int getEnd() {
            return end;
        }
    }
}
