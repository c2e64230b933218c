package com.syretec.workman.activity.mine;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.TextView;

import com.syretec.workman.R;
import com.syretec.workman.activity.base.BaseActivity;
import com.syretec.workman.util.ActivityNavigator;
import com.syretec.workman.util.DialogHelper;

/**
 * 短信邀请: checks the phone contacts, then opens ContactsActivity to invite them one by one
 * ("value" is the SMS text). The button sends the text without picking a contact.
 */
public class SendSmsActivity extends BaseActivity implements View.OnClickListener {

    TextView mTvPro;

    String value;

    Handler handler = new ContactsMessageHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send_sms);
        value = getIntent().getStringExtra("value");
        mTvPro = (TextView) findViewById(R.id.tv_pro);
        findViewById(R.id.bt_send).setOnClickListener(this);
        DialogHelper.getInstance().showLoadingWithMessage(this, getString(R.string.app_waitting));
        new ContactsLoadThread(this).start();
    }

    /**
     * Runs on the loading thread: true when the contacts can be read and there is at least one.
     */
    Boolean loadContacts() {
        Cursor cursor = null;
        try {
            cursor = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                    new String[]{ContactsContract.CommonDataKinds.Phone.NUMBER}, null, null, null);
            return cursor != null && cursor.getCount() > 0;
        } catch (Exception e) {
            // no permission to read the contacts
            return false;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    @Override
    public void onClick(View v) {
        ActivityNavigator.sendSms(this, null, value);
    }

    /**
     * Back from the contact list closes this screen too; RESULT_OK (no contacts left to show)
     * keeps it, so the text can still be sent.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1000 && resultCode != Activity.RESULT_OK) {
            finish();
        }
    }
}
