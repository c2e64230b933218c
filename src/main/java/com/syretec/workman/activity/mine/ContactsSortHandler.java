/*
 * Sorts a contact list that arrives as a message's object, using the activity's comparator on the
 * handler's thread, then passes the sorted list to the activity's adapter.
 */
package com.syretec.workman.activity.mine;

import android.os.Handler;
import android.os.Message;

import java.util.Collections;
import java.util.List;

class ContactsSortHandler extends Handler {
    final ContactsActivity activity;

    ContactsSortHandler(ContactsActivity activity) {
        this.activity = activity;
    }

    public void handleMessage(Message message) {
        super.handleMessage(message);
        Collections.sort((List)message.obj, activity.comparator);
        activity.adapter.updateContacts((List)message.obj);
    }
}
