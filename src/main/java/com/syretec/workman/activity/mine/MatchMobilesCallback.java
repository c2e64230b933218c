/*
 * Hands the phone matches returned by the server to ContactsActivity.processMatches; start and
 * finish do nothing.
 */
package com.syretec.workman.activity.mine;

import com.syretec.workman.http.RequestCallback2;
import com.syretec.workman.model.BeanMatchMobiles;
import com.syretec.workman.util.DialogHelper;

import java.util.List;

class MatchMobilesCallback implements RequestCallback2<List<BeanMatchMobiles>> {
	final ContactsActivity activity;

	MatchMobilesCallback(ContactsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStart() {

	}

	@Override
	public void onSuccess(List<BeanMatchMobiles> _data) {
		activity.processMatches(_data);
	}

	@Override
	public void onFailure(int code, String message, Object _data) {
		// Only failure dismisses the loading dialog here, since onFinish is empty.
		DialogHelper.getInstance().dismissLoading();
	}

	@Override
	public void onFinish() {

	}
}
