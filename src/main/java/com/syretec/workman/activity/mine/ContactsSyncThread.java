/*
 * Reconciles ContactsActivity's shown contacts with a fresh queryContacts result, off the main
 * thread. An entry matches when both contact id and phone agree. Matched entries take the fresh
 * name and sort letter, unmatched shown entries are deleted from the database and dropped, and
 * fresh entries with no match are appended. A null or empty query instead deletes every stored
 * contact and sends message 3.
 */
package com.syretec.workman.activity.mine;

import com.syretec.workman.db.DataManager;
import com.syretec.workman.model.BeanContactModel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

class ContactsSyncThread extends Thread {
	final ContactsActivity activity;

	ContactsSyncThread(ContactsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		super.run();
		List<BeanContactModel> contacts = activity.queryContacts();
		List<BeanContactModel> needDels = new ArrayList<BeanContactModel>();
		if (contacts != null && contacts.size() != 0) {
			for (BeanContactModel c : activity.contacts) {
				boolean flag = false;
				Iterator<BeanContactModel> iterator = contacts.iterator();
				while (iterator.hasNext()) {
					BeanContactModel dbC = iterator.next();
					// Example: shown (id 5, phone 123) matches fresh (id 5, phone 123), but fresh
					// (id 5, phone 456) does not, because the phone differs.
					if (c.getContactId() == dbC.getContactId()
							&& c.getPhone().equals(dbC.getPhone())) {
						flag = true;
						c.setName(dbC.getName());
						c.setSortLetters(dbC.getSortLetters());
						// Removing the match and breaking at once means the iterator is not used
						// after the change, and only unmatched fresh contacts are left for the
						// second loop.
						contacts.remove(dbC);
						break;
					}
				}

				if (!flag) {// 手机通讯录有删除，数据库也要同步删除数据
					DataManager.getInstance().deleteContact(c);
					needDels.add(c);
				}
			}
			// The removals are copied out before needDels is cleared and reused to collect new
			// contacts.
			final List<BeanContactModel> gone = new ArrayList<BeanContactModel>(needDels);
			needDels.clear();
			// contacts that are not in the current list yet are appended
			for (BeanContactModel newC : contacts) {
				boolean flag = false;
				for (BeanContactModel c2 : activity.contacts) {
					if (newC.getContactId() == c2.getContactId()
							&& newC.getPhone().equals(c2.getPhone())) {
						flag = true;
						break;
					}
				}

				if (!flag) {
					needDels.add(newC);
				}
			}

			final List<BeanContactModel> added = needDels;
			// The shown list changes on the main thread, in the same turn as its redraw, so the
			// list view never finds it changed unannounced.
			activity.runOnUiThread(new Runnable() {
				public void run() {
					activity.contacts.removeAll(gone);
					activity.contacts.addAll(added);
					// dispatchMessage handles message 1 right away on this main-thread turn, after
					// the list has been updated.
					activity.handler.dispatchMessage(activity.handler.obtainMessage(1));
				}
			});
		} else {// 通讯数量为0，数据库同步删除数据
			DataManager.getInstance().deleteAllContacts();
			activity.handler.sendEmptyMessage(3);
		}
	}
}
