/*
 * On a tap on any photo, closes the pager adapter's activity and replaces its exit animation with
 * the platform fade-in and fade-out.
 */
package com.syretec.workman.adapter;

import android.view.View;

import uk.co.senab.photoview.PhotoViewAttacher;

// Referenced classes of package com.syretec.workman.adapter:
//            PhotoPagerAdapter

class PhotoTapFinishListener implements PhotoViewAttacher.OnPhotoTapListener {

    final PhotoPagerAdapter pagerAdapter;

    PhotoTapFinishListener(PhotoPagerAdapter adapter) {
    	pagerAdapter = adapter;
    }

    public void onPhotoTap(View view, float x, float y) {
    	pagerAdapter.activity.finish();
    	pagerAdapter.activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }
}
