package com.syretec.workman.activity.service;

import com.syretec.workman.model.CusArrayList;

class NoRefundSizeListener implements CusArrayList.SizeResult {

    final NoRefundActivity activity;

    NoRefundSizeListener(NoRefundActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int size) {
        activity.mTvNum.setText(activity.mImages.getScale());
    }
}
