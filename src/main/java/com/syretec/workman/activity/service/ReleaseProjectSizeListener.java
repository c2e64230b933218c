/*
 * Keeps the image counter text in step with the image list. Whenever the list reports a new size,
 * mTvNum is set from mImages.getScale() rather than from the size argument.
 */
package com.syretec.workman.activity.service;

import com.syretec.workman.model.CusArrayList;

class ReleaseProjectSizeListener implements CusArrayList.SizeResult {

    final ReleaseProjectActivity activity;

    ReleaseProjectSizeListener(ReleaseProjectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int size) {
        activity.mTvNum.setText(activity.mImages.getScale());
    }
}
