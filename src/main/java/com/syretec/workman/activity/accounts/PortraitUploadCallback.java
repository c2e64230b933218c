/*
 * Continues RegPerfectActivity's save once the portrait is uploaded. The uploaded URL goes to the
 * profile update in mode 4, or to the registration request otherwise.
 */
package com.syretec.workman.activity.accounts;

import com.syretec.workman.R;
import com.syretec.workman.http.ImageUploader;
import com.syretec.workman.util.DialogHelper;
import com.syretec.workman.util.ToastUtil;

class PortraitUploadCallback implements ImageUploader.ResultListener {
	final RegPerfectActivity activity;

	PortraitUploadCallback(RegPerfectActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String imageUrl) {
		// 修改头像接口
		if (activity.mode == 4) {
			// The cached user gets the new portrait URL before the update request is even sent.
			activity.userSession.loadUser().portrait = imageUrl;
			activity.saveUserProfile(imageUrl);
		} else {
			activity.submitRegister(imageUrl);
		}
	}

	@Override
	public void onFailure(Object tag) {
		// A failed upload ends the chain, so the loading dialog opened by uploadAndSave is closed
		// here.
		DialogHelper.getInstance().dismissLoading();
		ToastUtil.showLong(R.string.save_fail);
	}
}
