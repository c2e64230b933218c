/*
 * Click handler tied to one contact: it calls ActivityNavigator.sendSms with the owning
 * ContactAdapter's context, the contact's phone and the adapter's label field.
 */
package com.syretec.workman.adapter;

import android.view.View;

import com.syretec.workman.model.BeanContactModel;
import com.syretec.workman.util.ActivityNavigator;

class PhoneCallListener implements View.OnClickListener {


    final ContactAdapter owner;
    final BeanContactModel contact;

    PhoneCallListener(ContactAdapter owner, BeanContactModel contact) {
        this.owner = owner;
        this.contact = contact;
    }

    @Override
    public void onClick(View v) {
        ActivityNavigator.sendSms(owner.context,contact.getPhone(),owner.label);
    }
}
