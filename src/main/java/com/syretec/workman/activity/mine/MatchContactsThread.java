/*
 * On a background thread, flags each of the activity's contacts whose phone equals a matched
 * mobile and copies that record's portrait and real name onto it. It then saves all contacts
 * asynchronously and signals the activity's handler with empty message 2.
 */
package com.syretec.workman.activity.mine;

import com.syretec.workman.db.DataManager;
import com.syretec.workman.model.BeanContactModel;
import com.syretec.workman.model.BeanMatchMobiles;

import java.util.Iterator;
import java.util.List;

class MatchContactsThread extends Thread {
    final ContactsActivity activity;
    final List matchedMobiles;

    MatchContactsThread(ContactsActivity activity, List list) {
        this.activity = activity;
        matchedMobiles = list;
    }

    public void run() {
        // Mark every contact whose phone number appears in the matched list
        if (matchedMobiles != null && matchedMobiles.size() > 0)
            for (Iterator iterator = activity.contacts.iterator(); iterator.hasNext();) {
                BeanContactModel contact = (BeanContactModel)iterator.next();
                for (Iterator matchIterator = matchedMobiles.iterator(); matchIterator.hasNext();) {
                    BeanMatchMobiles matchedMobile = (BeanMatchMobiles)matchIterator.next();
                    if (contact.getPhone().equals(matchedMobile.getMobile())) {
                        contact.setHav(true);
                        contact.setPortrait(matchedMobile.getPortrait());
                        contact.setRealName(matchedMobile.getRealName());
                        // The first matching record wins, so later records with the same mobile
                        // are not applied to this contact.
                        break;
                    }
                }
            }

        // Saving and signalling happen even when the matched list is null or empty, so the
        // contacts are still stored unchanged.
        DataManager.getInstance().saveContactsAsync(activity.contacts);
        activity.handler.sendEmptyMessage(2);
    }
}
