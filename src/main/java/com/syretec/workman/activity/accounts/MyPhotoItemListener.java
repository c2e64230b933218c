/*
 * Forwards a delete tap on a ReleaseImageAdapter item to MyPhotoActivity.deleteImage, passing the
 * item's position unchanged.
 */
package com.syretec.workman.activity.accounts;

import com.syretec.workman.adapter.ReleaseImageAdapter;

class MyPhotoItemListener implements ReleaseImageAdapter.OnDeleteListener {
	final MyPhotoActivity activity;

	MyPhotoItemListener(MyPhotoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemDelete(int position) {
		activity.deleteImage(position);
	}
}
