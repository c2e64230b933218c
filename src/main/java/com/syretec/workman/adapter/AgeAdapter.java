/*
 * List adapter that shows each age option as a radio button. The button's checked state and text
 * come from the matching BeanAge. getLayoutId names the row layout, and bindItemView fills that
 * row through the holder.
 */
package com.syretec.workman.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import com.syretec.workman.R;
import com.syretec.workman.model.BeanAge;

import java.util.List;

/**
 * AgeAdapter.
 */

public class AgeAdapter extends CommonAdapter {

    List<BeanAge> ages;

    public AgeAdapter(Context context, List<BeanAge> ages) {
        super(context);
        this.ages = ages;
    }

    @Override
    public int getCount() {
        return ages.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_age;
    }

    @Override
    public View bindItemView(int position, View convertView, ViewGroup parent, ViewHolder holder) {
        RadioButton rb = (RadioButton) holder.findView(convertView,R.id.rb);
        BeanAge age = ages.get(position);
        rb.setChecked(age.isCheck());
        rb.setText(age.getName());
        // A new listener is attached on every bind, so a recycled row always acts on the age it
        // currently shows.
        rb.setOnClickListener(new AgeClickListener(this,age));
        return convertView;
    }
}
