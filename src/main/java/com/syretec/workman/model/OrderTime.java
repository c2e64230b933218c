/*
 * Pairs a public Calendar, null by default, with a checked flag, false by default.
 */
package com.syretec.workman.model;

import java.util.Calendar;

public class OrderTime {
    public boolean checked;
    public Calendar calendar;
}
