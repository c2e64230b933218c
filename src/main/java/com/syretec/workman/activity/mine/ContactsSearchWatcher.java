/*
 * Runs ContactsActivity.search with the whole field text on every edit, so results follow each
 * typed or deleted character; the before and after hooks do nothing.
 */
package com.syretec.workman.activity.mine;

import android.text.Editable;
import android.text.TextWatcher;

class ContactsSearchWatcher implements TextWatcher {
	final ContactsActivity activity;

	ContactsSearchWatcher(ContactsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		activity.search(s.toString());
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
	                              int after) {
	}

	@Override
	public void afterTextChanged(Editable s) {
	}
}
