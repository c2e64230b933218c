/*
 * Runs after a profile update request succeeds. It copies the portrait URL and the form's name,
 * gender and city into the session user, saves the user, and then starts the completion step
 * through completeProfile.
 */
package com.syretec.workman.activity.accounts;

import com.syretec.workman.http.RequestCallback2;
import com.syretec.workman.model.CurUser;
import com.syretec.workman.util.DialogHelper;
import com.syretec.workman.util.ToastUtil;

class UserUpdateCallback implements RequestCallback2<Object> {
	final RegPerfectActivity activity;
	final String portrait;

	UserUpdateCallback(RegPerfectActivity activity, String portrait) {
		this.activity = activity;
		this.portrait = portrait;
	}

	@Override
	public void onStart() {
		DialogHelper.getInstance().showLoadingWithMessage(activity.context, null);
	}

	@Override
	public void onSuccess(Object body) {
		// The portrait comes from the constructor, while the other values are read from the views
		// as they are when the reply arrives.
		CurUser user = activity.userSession.loadUser();
		user.portrait = portrait;
		user.realName = activity.mEtName.getText().toString();
		user.gender = activity.mGenderView.getResult();
		user.entryCity = activity.selectedCity.getCityCode();
		user.entryCityName = activity.selectedCity.getCityName();
		activity.userSession.saveUser(user);
		// completeProfile runs after saveUser, so ProfileCompleteCallback loads a user that
		// already holds these fields.
		activity.completeProfile();
	}

	@Override
	public void onFailure(int code, String msg, Object errorModel) {
		ToastUtil.showLong(msg);
	}

	@Override
	public void onFinish() {
		DialogHelper.getInstance().dismissLoading();
	}
}
