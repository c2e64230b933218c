/*
 * Keeps MyPhotoActivity's counter text in step with its image list.
 */
package com.syretec.workman.activity.accounts;

import com.syretec.workman.model.CusArrayList;

class MyPhotoSizeCallback implements CusArrayList.SizeResult {
    final MyPhotoActivity activity;

    MyPhotoSizeCallback(MyPhotoActivity activity) {
        this.activity = activity;
    }

    /**
     * Ignores s and shows images.getScale().
     */
    @Override
    public void onResult(int s) {
        this.activity.mTvNum.setText(this.activity.images.getScale());
    }
}
