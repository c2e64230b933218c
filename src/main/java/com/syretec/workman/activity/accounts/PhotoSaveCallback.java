/*
 * Handles the reply to saving MyPhotoActivity's photos. On success it shows a toast, stores the
 * current image count in UserManager and closes the activity. On failure it dismisses the loading
 * dialog and shows a toast.
 */
package com.syretec.workman.activity.accounts;

import com.syretec.workman.R;
import com.syretec.workman.http.RequestCallback2;
import com.syretec.workman.util.DialogHelper;
import com.syretec.workman.util.ToastUtil;
import com.syretec.workman.util.UserManager;

class PhotoSaveCallback implements RequestCallback2<Object> {
	final MyPhotoActivity activity;

	PhotoSaveCallback(MyPhotoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStart() {
	}

	@Override
	public void onSuccess(Object body) {
		ToastUtil.showShort(activity.getString(R.string.save_succ));
		// The count is the size of activity.images at save time; for example, 4 images give
		// imageNumber 4.
		UserManager.getInstance().setImageNumber(activity.images.size());
		activity.finish();
	}

	@Override
	public void onFailure(int code, String msg, Object errorModel) {
		DialogHelper.getInstance().dismissLoading();
		ToastUtil.showShort(activity.getString(R.string.save_fail));
	}

	@Override
	public void onFinish() {
		DialogHelper.getInstance().dismissLoading();
	}
}
