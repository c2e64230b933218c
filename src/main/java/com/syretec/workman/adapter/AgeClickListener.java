/*
 * Click handler that makes one age option the only checked entry in its AgeAdapter's list, then
 * refreshes the list so every radio button is re-bound from the flags.
 */
package com.syretec.workman.adapter;

import android.view.View;

import com.syretec.workman.model.BeanAge;

class AgeClickListener implements View.OnClickListener {
    final AgeAdapter adapter;
    final BeanAge age;

    AgeClickListener(AgeAdapter adapter, BeanAge age) {
        this.adapter = adapter;
        this.age = age;
    }

    @Override
    public void onClick(View view) {
        for (BeanAge b : adapter.ages) {
            b.setCheck(false);
        }

        age.setCheck(true);

        adapter.notifyDataSetChanged();
    }
}
