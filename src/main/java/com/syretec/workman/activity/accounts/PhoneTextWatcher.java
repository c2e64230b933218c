/*
 * Watches the phone field of RegAccountsActivity. After each edit it rechecks the form, and it
 * enables the code button mBtCode only when the trimmed text is exactly 11 characters long.
 */
package com.syretec.workman.activity.accounts;

import android.text.Editable;
import android.text.TextWatcher;

import com.syretec.workman.R;

class PhoneTextWatcher implements TextWatcher {
		final RegAccountsActivity activity;

		PhoneTextWatcher(RegAccountsActivity activity) {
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
			// Trimming means surrounding spaces do not count. For example, 10 digits disable the
			// button, and the 11th digit enables it again.
			if (activity.mEtPhone.getText().toString().trim().length() != 11) {
				activity.mBtCode.setEnabled(false);
			} else {
				// At 11 characters the countdown is cancelled and the label reset before enabling,
				// so a new code can be requested at once.
				activity.countDownTimer.cancel();
				activity.mBtCode.setText(R.string.login_bt_code);
				activity.mBtCode.setEnabled(true);
			}
		}
	}
