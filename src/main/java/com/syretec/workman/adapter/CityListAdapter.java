/*
 * Lists cities grouped under letter section headers, routing each name click through
 * CityClickListener. For every bound row, getSectionChar and getSectionPosition decide whether
 * that row opens a section and shows its header.
 */
package com.syretec.workman.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syretec.workman.R;
import com.syretec.workman.model.BeanCity;

import java.util.List;

public class CityListAdapter extends CommonAdapter {

    private List<BeanCity> cities;

    public CityListAdapter(Context context, List<BeanCity> cities) {
        super(context);
        this.cities = cities;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_select_city;
    }

    @Override
    public View bindItemView(int position, View convertView, ViewGroup parent, ViewHolder holder) {
        BeanCity city = cities.get(position);

        TextView name = (TextView) holder.findView(convertView, R.id.name);
        TextView tips = (TextView) holder.findView(convertView, R.id.title);
        name.setText(city.getCityName());

        int section = getSectionChar(position);
        // A header shows only on the first index whose upper-cased first sort letter equals this
        // row's first letter; with letters A, A, B, rows 0 and 2 get headers and row 1 hides it.
        if (position == getSectionPosition(section)) {
            tips.setVisibility(View.VISIBLE);
            tips.setText(city.getSortLetters());
        } else {
            tips.setVisibility(View.GONE);
        }

        name.setOnClickListener(new CityClickListener(this, city));

        return convertView;
    }

    /**
     * Returns the first sort character widened to an int, so B gives 66.
     */
    public int getSectionChar(int position) {
        return cities.get(position).getSortLetters().charAt(0);
    }

    /**
     * Scans from the top on every call and returns the first matching index, or -1 when no city
     * matches.
     */
    public int getSectionPosition(int section) {

        for (int i = 0; i < getCount(); i++) {

            BeanCity bean = cities.get(i);

            if (bean.getSortLetters().toUpperCase().charAt(0) == section) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int getCount() {
        return cities.size();
    }

    /**
     * Rows bind straight from cities by position; getItem and getItemId return fixed values.
     */
    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }
}
