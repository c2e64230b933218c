/*
 * Carries out ContactsActivity's steps on the handler's thread, chosen by message code. Code 1
 * finishes with RESULT_OK when no contacts remain, and otherwise sorts, redraws and uploads
 * unmatched phones. Code 2 redraws and uploads, and code 3 finishes with RESULT_OK. Any other code
 * is ignored.
 */
package com.syretec.workman.activity.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import java.util.Collections;

class ContactsHandler extends Handler {
	final ContactsActivity activity;

	ContactsHandler(ContactsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
			case 1:
				if (activity.contacts.size() == 0) {
					activity.setResult(Activity.RESULT_OK, new Intent());
					activity.finish();
				} else {
					// Sorting comes before notifyDataSetChanged so the adapter draws the list
					// already in comparator order.
					Collections.sort(activity.contacts, activity.comparator);
					activity.adapter.notifyDataSetChanged();
					activity.uploadUnmatchedPhones();
				}
				break;
			case 2:
				activity.adapter.notifyDataSetChanged();
				activity.uploadUnmatchedPhones();
				break;
			case 3:
				activity.setResult(Activity.RESULT_OK, new Intent());
				activity.finish();
				break;
		}
	}
}
