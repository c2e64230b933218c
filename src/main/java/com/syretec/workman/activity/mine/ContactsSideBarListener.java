/*
 * Scrolls the contact list to the first entry under the letter picked on the side bar.
 */
package com.syretec.workman.activity.mine;

import com.syretec.widget.SideBar;

class ContactsSideBarListener implements SideBar.OnLetterSelectedListener {
	final ContactsActivity activity;

	ContactsSideBarListener(ContactsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLetterSelected(String s) {
		int position = activity.adapter.getPositionForSection(s.charAt(0));
		// -1 means no section for that letter, so the list stays where it is.
		if (position != -1)
			activity.mListview.setSelection(position);
	}
}
