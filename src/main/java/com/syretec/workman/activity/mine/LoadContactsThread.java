/*
 * Filters the activity's contacts by a keyword on a background thread, then posts the resulting
 * list to the supplied handler as message code 1, with the list as the message object.
 */
package com.syretec.workman.activity.mine;

import android.os.Handler;
import android.os.Message;

import java.util.List;

class LoadContactsThread extends Thread {
    final ContactsActivity activity;
    final Handler handler;
    final String keyword;

    LoadContactsThread(ContactsActivity activity, String s, Handler handler) {
        this.activity = activity;
        keyword = s;
        this.handler = handler;
    }

    public void run() {
        super.run();
        List list = activity.filterContacts(keyword);
        Message message = new Message();
        message.what = 1;
        message.obj = list;
        handler.sendMessage(message);
    }
}
