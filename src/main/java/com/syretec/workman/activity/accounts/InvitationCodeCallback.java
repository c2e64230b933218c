/*
 * Handles the invitation-code request for RegAccountsActivity. A loading dialog is shown while the
 * request runs, and the returned code is written into the invite-code field. Failures are reported
 * as toasts.
 */
package com.syretec.workman.activity.accounts;

import com.syretec.workman.R;
import com.syretec.workman.http.RequestCallback2;
import com.syretec.workman.model.BeanInvitaitonCode;
import com.syretec.workman.util.DialogHelper;
import com.syretec.workman.util.ToastUtil;

class InvitationCodeCallback implements RequestCallback2<BeanInvitaitonCode> {
	final RegAccountsActivity activity;

	InvitationCodeCallback(RegAccountsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStart() {
		DialogHelper.getInstance().showLoadingWithMessage(activity, activity.getString(R.string.get_invitation_code));
	}

	@Override
	public void onSuccess(BeanInvitaitonCode body) {
		activity.mEtInviteCode.setText(body.getInvitationCode());
	}

	@Override
	public void onFailure(int code, String msg, Object errorModel) {
		// Code 400 gets a fixed message in place of the server's text. Every other failure shows
		// msg exactly as it was received.
		if (code == 400) {
			ToastUtil.showLong("非有效推荐人");
		} else {
			ToastUtil.showLong(msg);
		}
	}

	@Override
	public void onFinish() {
		DialogHelper.getInstance().dismissLoading();
	}
}
