/*
 * A TextWatcher for RegAccountsActivity that reruns checkInputState after every edit. The before
 * and during hooks are empty, so only the final text is checked.
 */
package com.syretec.workman.activity.accounts;

import android.text.Editable;
import android.text.TextWatcher;

class RegAccountsTextWatcher implements TextWatcher {
		final RegAccountsActivity activity;

		RegAccountsTextWatcher(RegAccountsActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {

		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {

		}

		@Override
		public void afterTextChanged(Editable s) {
			activity.checkInputState();
		}
	}
