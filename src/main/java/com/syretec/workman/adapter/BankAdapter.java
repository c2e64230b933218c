/*
 * Single-choice list of banks. Each row is a radio button from the shared age-item layout,
 * labelled with the bank name and checked from the bank's own flag. A tap goes to
 * BankClickListener, which clears every other flag and refreshes.
 */
package com.syretec.workman.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import com.syretec.workman.R;
import com.syretec.workman.model.BeanBank;

import java.util.List;

public class BankAdapter extends CommonAdapter {
    List<BeanBank> banks;

    public BankAdapter(Context context, List<BeanBank> banks) {
        super(context);
        this.banks = banks;
    }

    @Override
    public int getCount() {
        return banks.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_age;
    }

    @Override
    public View bindItemView(int i, View view, ViewGroup viewGroup, ViewHolder holder) {
        RadioButton radioButton = (RadioButton) holder.findView(view, R.id.rb);
        BeanBank bank = banks.get(i);
        radioButton.setText(bank.getName());
        radioButton.setChecked(bank.isCheck());
        // A new listener is created on each bind because rows are reused. This ties the button to
        // the bank now at this position rather than an earlier one.
        radioButton.setOnClickListener(new BankClickListener(this, bank));
        return view;
    }
}
