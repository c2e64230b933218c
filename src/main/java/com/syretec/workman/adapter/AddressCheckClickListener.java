/*
 * Click handler that makes the address at a fixed position the single checked entry of the
 * adapter's list, then redraws it.
 */
package com.syretec.workman.adapter;

import android.view.View;

import com.syretec.workman.model.BeanAddress;

/**
 * Address Check Click Listener.
 */
class AddressCheckClickListener implements View.OnClickListener {

    final AddressListAdapter adapter;
    final int position;

    AddressCheckClickListener(AddressListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Every flag is cleared first, so at most one address stays checked.
        for(BeanAddress address : adapter.addresses){
            address.check = false;
        }
        adapter.addresses.get(position).check = true;
        adapter.notifyDataSetChanged();
    }
}
