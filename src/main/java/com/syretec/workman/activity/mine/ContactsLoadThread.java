/*
 * Loads the phone's contacts away from the UI thread, logs the result and posts it to
 * SendSmsActivity's handler as a message with what set to 1.
 */
package com.syretec.workman.activity.mine;

import android.os.Message;

import com.syretec.workman.util.Logger;

class ContactsLoadThread extends Thread {
    final com.syretec.workman.activity.mine.SendSmsActivity activity;

    ContactsLoadThread( SendSmsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        super.run();
        Message message = new Message();
        message.obj = activity.loadContacts();
        Logger.info("rendContactsList", "" + message.obj);
        // Must match case 1 in ContactsMessageHandler, which casts obj to Boolean.
        message.what = 1;
        activity.handler.sendMessage(message);
    }
}
