/*
 * Enables the withdraw button only while the amount field holds a number from 10 up to the
 * activity's available amount, and rechecks after every edit.
 */
package com.syretec.workman.activity.mine;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

class WithdrawAmountWatcher implements TextWatcher {
	final WithdrawActivity activity;

	WithdrawAmountWatcher(WithdrawActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before,
			int count) {
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void afterTextChanged(Editable editable) {
		// Reads the field itself, trimmed, so blank or space-only input disables the button.
		if (!TextUtils.isEmpty(activity.mItemMoney.getValueText().toString().trim())) {
			double m;
			try {
				m = Double.valueOf(activity.mItemMoney.getValueText().toString()
						.trim());
			} catch (NumberFormatException e) {
				// incomplete input such as "." is not a valid amount yet
				activity.mBtWithdraw.setEnabled(false);
				return;
			}
			// Example: with amount 50, an entry of 9.5 or 60 disables the button, while 10 or 50
			// enables it; both bounds count.
			if (m >= 10 && m <= activity.amount) {
				activity.mBtWithdraw.setEnabled(true);
			} else {
				activity.mBtWithdraw.setEnabled(false);
			}
		} else {
			activity.mBtWithdraw.setEnabled(false);
		}
	}
}
