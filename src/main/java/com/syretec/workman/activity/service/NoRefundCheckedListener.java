package com.syretec.workman.activity.service;

import android.view.View;
import android.widget.RadioGroup;

import com.syretec.workman.R;

/**
 * The typed reason is shown only while "other" is checked.
 */
class NoRefundCheckedListener implements RadioGroup.OnCheckedChangeListener {

    final NoRefundActivity activity;

    NoRefundCheckedListener(NoRefundActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        activity.mFrameLayout2.setVisibility(checkedId == R.id.rb_other ? View.VISIBLE : View.GONE);
    }
}
