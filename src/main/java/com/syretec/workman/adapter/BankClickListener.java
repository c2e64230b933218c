/*
 * Makes the tapped bank the only checked one in the BankAdapter list, then refreshes so each radio
 * button is re-bound from the flags.
 */
package com.syretec.workman.adapter;

import android.view.View;

import com.syretec.workman.model.BeanBank;

class BankClickListener implements View.OnClickListener {
    final BankAdapter adapter;
    final BeanBank bank;

    BankClickListener(BankAdapter adapter, BeanBank bank) {
        this.adapter = adapter;
        this.bank = bank;
    }

    @Override
    public void onClick(View view) {
        for (BeanBank b : adapter.banks) {
            b.setCheck(false);
        }

        bank.setCheck(true);

        adapter.notifyDataSetChanged();
    }
}
