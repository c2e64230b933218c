/*
 * Continues MyPhotoActivity's upload sequence. Each finished upload records its URL, drops the
 * head of uploadPaths and calls uploadImages again with the shortened list. A failed upload closes
 * the dialog and shows a toast.
 */
package com.syretec.workman.activity.accounts;

import com.syretec.workman.R;
import com.syretec.workman.http.ImageUploader;
import com.syretec.workman.util.DialogHelper;
import com.syretec.workman.util.ToastUtil;

class ImageUploadCallback implements ImageUploader.ResultListener {
	final MyPhotoActivity activity;

	ImageUploadCallback(MyPhotoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String imageUrl) {
		activity.uploadedImageUrls.add(imageUrl);
		// The size check keeps remove(0) from throwing on an empty list.
		if (activity.uploadPaths.size() > 0) {
			activity.uploadPaths.remove(0);
		}
		activity.uploadImages();
	}

	@Override
	public void onFailure(Object tag) {
		// No further uploadImages call is made after a failure, so the loading dialog is closed
		// here.
		DialogHelper.getInstance().dismissLoading();
		ToastUtil.showLong(R.string.image_upload_fail);
	}
}
