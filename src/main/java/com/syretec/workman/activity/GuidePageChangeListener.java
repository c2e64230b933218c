/*
 * Keeps the guide screen's indicator dots in step with its ViewPager by checking the radio button
 * that matches the selected page; scroll events are ignored.
 */
package com.syretec.workman.activity;

import android.support.v4.view.ViewPager;

import com.syretec.workman.R;

class GuidePageChangeListener implements ViewPager.OnPageChangeListener {
    private final GuidePageActivity activity;

    GuidePageChangeListener(GuidePageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {

    }

    @Override
    public void onPageSelected(int arg0) {
        // Only pages 0 to 2 have a dot; any other index leaves the current check as it is.
        switch (arg0) {
            case 0:
                activity.radioGroup.check(R.id.point0);
                break;
            case 1:
                activity.radioGroup.check(R.id.point1);
                break;
            case 2:
                activity.radioGroup.check(R.id.point2);
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {

    }
}
