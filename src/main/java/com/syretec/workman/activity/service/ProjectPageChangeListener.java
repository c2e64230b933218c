package com.syretec.workman.activity.service;

import android.support.v4.view.ViewPager;
import android.widget.RadioButton;

class ProjectPageChangeListener implements ViewPager.OnPageChangeListener {

  final ProjectDetailsActivity activity;

  ProjectPageChangeListener(ProjectDetailsActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onPageSelected(int position) {
    RadioButton btn = (RadioButton) activity.mRadioGroup.getChildAt(position);
    activity.mRadioGroup.check(btn.getId());
  }

  @Override
  public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

  }

  @Override
  public void onPageScrollStateChanged(int state) {

  }
}
