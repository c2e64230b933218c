/*
 * Runs on the handler's thread after the contacts load. It closes the loading dialog and then
 * either shows a prompt that the contacts are empty or unavailable, or shows the normal
 * description and opens ContactsActivity.
 */
package com.syretec.workman.activity.mine;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.syretec.workman.R;
import com.syretec.workman.util.DialogHelper;

class ContactsMessageHandler extends Handler {
    final SendSmsActivity activity;

    ContactsMessageHandler(SendSmsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 1:
                DialogHelper.getInstance().dismissLoading();
                // obj must be a non-null Boolean; the unboxing throws on null.
                boolean hasContacts = (Boolean) msg.obj;
                if (!hasContacts) {
                    activity.mTvPro.setText("通讯录为空或近帮未获得通讯录权限,无法匹配通讯录,请允许近帮访问手机通讯录");
                } else {
                    activity.mTvPro.setText(activity.getResources().getString(R.string.send_sms_des));
                    // The load finishes asynchronously, so the destroyed check stops
                    // ContactsActivity from starting after the sending screen has gone.
                    if (!activity.destroyed) {
                        Intent intent = new Intent(activity.context, ContactsActivity.class);
                        intent.putExtra("value", activity.value);
                        // The value extra is passed through unchanged, and the result comes back
                        // with request code 1000.
                        activity.startActivityForResult(intent, 1000);
                    }
                }
                break;
        }
    }
}
