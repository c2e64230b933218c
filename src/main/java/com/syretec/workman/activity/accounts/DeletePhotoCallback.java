/*
 * Handles the server reply to a photo deletion in MyPhotoActivity. A loading dialog is shown at
 * start and closed at finish. On success the stored image count is lowered and the selected images
 * are removed from the adapter. A failure only shows a toast.
 */
package com.syretec.workman.activity.accounts;

import com.syretec.workman.http.RequestCallback2;
import com.syretec.workman.util.DialogHelper;
import com.syretec.workman.util.ToastUtil;
import com.syretec.workman.util.UserManager;

class DeletePhotoCallback implements RequestCallback2<Object> {
	final MyPhotoActivity activity;
	final int[] photoIds;

	DeletePhotoCallback(MyPhotoActivity activity, int[] photoIds) {
		this.activity = activity;
		this.photoIds = photoIds;
	}

	@Override
	public void onStart() {
		DialogHelper.getInstance().showLoadingWithMessage(activity.context, "正在删除图片");
	}

	@Override
	public void onSuccess(Object model) {
		ToastUtil.showLong("删除成功");
		// The new count is the persisted user's imageNumber minus the number of deleted ids; for
		// example, 9 stored images and 3 ids give 6.
		activity.userSession.setImageNumber(UserManager.getInstance().loadUser().imageNumber - photoIds.length);
		activity.adapter.removeImages(activity.selectedImages);
	}

	@Override
	public void onFailure(int code, String msg, Object errorModel) {
		ToastUtil.showLong("删除失败");
	}

	@Override
	public void onFinish() {
		DialogHelper.getInstance().dismissLoading();
	}
}
