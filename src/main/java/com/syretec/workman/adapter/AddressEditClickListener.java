/*
 * Click handler that opens the address editor in edit mode for one address, using the adapter's
 * context to launch it.
 */
package com.syretec.workman.adapter;

import android.app.Activity;
import android.view.View;

import com.syretec.workman.activity.AddressEditActivity;
import com.syretec.workman.model.BeanAddress;

/**
 * Address Edit Click Listener.
 */
class AddressEditClickListener implements View.OnClickListener {

    final AddressListAdapter adapter;
    final BeanAddress address;

    AddressEditClickListener(AddressListAdapter adapter, BeanAddress address) {
        this.adapter = adapter;
        this.address = address;
    }

    @Override
    public void onClick(View v) {
        // The cast throws ClassCastException unless the adapter's context is an Activity.
        AddressEditActivity.startEdit((Activity) adapter.context,AddressEditActivity.MODE_EDIT,address);
    }
}
