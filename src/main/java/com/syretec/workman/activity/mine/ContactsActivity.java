package com.syretec.workman.activity.mine;

import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ListView;

import com.syretec.widget.SideBar;
import com.syretec.workman.R;
import com.syretec.workman.activity.base.BaseActivity;
import com.syretec.workman.adapter.ContactAdapter;
import com.syretec.workman.db.DataManager;
import com.syretec.workman.model.BeanContactModel;
import com.syretec.workman.model.BeanMatchMobiles;
import com.syretec.workman.util.SortLetterHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 通讯录: the phone contacts A-Z, those already registered marked, the others with an invite
 * button that sends "value" by SMS. The stored list shows first, then is synced with the phone
 * and the new numbers are matched on the server.
 */
public class ContactsActivity extends BaseActivity {

    List<BeanContactModel> contacts;

    /**
     * By sort letter, "#" last.
     */
    Comparator<BeanContactModel> comparator = new Comparator<BeanContactModel>() {
        @Override
        public int compare(BeanContactModel a, BeanContactModel b) {
            if (a.getSortLetters().equals(b.getSortLetters())) {
                return 0;
            }
            if ("#".equals(a.getSortLetters())) {
                return 1;
            }
            if ("#".equals(b.getSortLetters())) {
                return -1;
            }
            return a.getSortLetters().compareTo(b.getSortLetters());
        }
    };

    ContactAdapter adapter;

    ListView mListview;

    Handler handler = new ContactsHandler(this);

    /**
     * Numbers already sent for matching, so each goes to the server once.
     */
    private final Set<String> uploaded = new HashSet<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contacts);
        contacts = DataManager.getInstance().getContacts();
        for (BeanContactModel contact : contacts) {
            if (contact.isHav()) {
                uploaded.add(contact.getPhone());
            }
        }
        Collections.sort(contacts, comparator);
        mListview = (ListView) findViewById(R.id.listView);
        adapter = new ContactAdapter(this, contacts, getIntent().getStringExtra("value"));
        mListview.setAdapter(adapter);
        ((SideBar) findViewById(R.id.sideBar)).setOnLetterSelectedListener(new ContactsSideBarListener(this));
        ((EditText) findViewById(R.id.et_search)).addTextChangedListener(new ContactsSearchWatcher(this));
        new ContactsSyncThread(this).start();
    }

    /**
     * Reads the phone contacts (worker thread); null when they cannot be read.
     */
    List<BeanContactModel> queryContacts() {
        List<BeanContactModel> list = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                    new String[]{ContactsContract.CommonDataKinds.Phone.CONTACT_ID,
                            ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                            ContactsContract.CommonDataKinds.Phone.NUMBER}, null, null, null);
            while (cursor != null && cursor.moveToNext()) {
                String phone = cursor.getString(2);
                if (TextUtils.isEmpty(phone)) {
                    continue;
                }
                phone = phone.replaceAll("[^0-9]", "");
                if (phone.startsWith("86") && phone.length() == 13) {
                    phone = phone.substring(2);
                }
                BeanContactModel contact = new BeanContactModel();
                contact.setContactId(cursor.getLong(0));
                contact.setName(TextUtils.isEmpty(cursor.getString(1)) ? phone : cursor.getString(1));
                contact.setPhone(phone);
                contact.setSortLetters(SortLetterHelper.sortLetter(contact.getName()));
                list.add(contact);
            }
        } catch (Exception e) {
            return null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return list;
    }

    /**
     * Sends the numbers not registered and not sent yet for matching.
     */
    void uploadUnmatchedPhones() {
        List<String> phones = new ArrayList<>();
        for (BeanContactModel contact : contacts) {
            if (!contact.isHav() && uploaded.add(contact.getPhone())) {
                phones.add(contact.getPhone());
            }
        }
        if (phones.size() > 0) {
            httpClient.matchMobiles(phones, new MatchMobilesCallback(this));
        }
    }

    void processMatches(List<BeanMatchMobiles> list) {
        new MatchContactsThread(this, list).start();
    }

    /**
     * Contacts whose name or number contains the keyword; all of them for an empty one.
     */
    List filterContacts(String keyword) {
        if (TextUtils.isEmpty(keyword)) {
            return new ArrayList<>(contacts);
        }
        List<BeanContactModel> list = new ArrayList<>();
        for (BeanContactModel contact : contacts) {
            if (contact.getName().contains(keyword) || contact.getPhone().contains(keyword)) {
                list.add(contact);
            }
        }
        return list;
    }

    void search(String keyword) {
        new LoadContactsThread(this, keyword, new ContactsSortHandler(this)).start();
    }
}
