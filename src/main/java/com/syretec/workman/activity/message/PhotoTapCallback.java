/*
 * Closes the photo viewer on a tap on the image, through onBackPressed so the fade transition
 * applies; the tap coordinates are ignored.
 */
package com.syretec.workman.activity.message;

import android.view.View;

import uk.co.senab.photoview.PhotoViewAttacher;

class PhotoTapCallback implements PhotoViewAttacher.OnPhotoTapListener {
    final PhotoActivity activity;

    PhotoTapCallback(PhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPhotoTap(View view, float x, float y) {
        activity.onBackPressed();
    }
}
