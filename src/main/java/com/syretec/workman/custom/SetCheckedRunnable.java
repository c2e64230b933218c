/*
 * Captures a button and a checked flag, so setChecked can be applied later on whatever thread runs
 * it.
 */
package com.syretec.workman.custom;

class SetCheckedRunnable implements Runnable {
	final CheckSwitchButton button;
	final boolean checked;

	SetCheckedRunnable(CheckSwitchButton button, boolean checked) {
		this.button = button;
		this.checked = checked;
	}

	@Override
	public void run() {
		button.setChecked(checked);
	}
}
