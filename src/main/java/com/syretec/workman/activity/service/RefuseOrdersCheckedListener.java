package com.syretec.workman.activity.service;

import android.view.View;
import android.widget.RadioGroup;

import com.syretec.workman.R;

class RefuseOrdersCheckedListener implements RadioGroup.OnCheckedChangeListener {

  final RefuseOrdersActivity activity;

  RefuseOrdersCheckedListener(RefuseOrdersActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onCheckedChanged(RadioGroup group, int checkedId) {
    activity.mItemOther.setVisibility(View.GONE);
    switch (checkedId) {
      case R.id.rb1:
        activity.reason = activity.mRb1.getText().toString();
        break;
      case R.id.rb2:
        activity.reason = activity.mRb2.getText().toString();
        break;
      case R.id.rb3:
        activity.reason = activity.mRb3.getText().toString();
        break;
      case R.id.rb4:
        activity.reason = "";
        activity.mItemOther.setVisibility(View.VISIBLE);
        break;
    }
  }
}
