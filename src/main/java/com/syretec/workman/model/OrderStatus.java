/*
 * Holds three display slots, each with a visibility that starts as View.GONE, a text and an int
 * state.
 */
package com.syretec.workman.model;

import android.view.View;

public class OrderStatus {
    public int oneVis = View.GONE;
    public int twoVis = View.GONE;
    public int threeVis = View.GONE;

    public String oneTxt;
    public String twoTxt;
    public String threeTxt;

    public int oneState;
    public int twoState;
    public int threeState;
}
