/*
 * Shows hot cities as simple name cells built from item_select_city_head_hot. Clicking a name goes
 * through HotCityClickListener, which needs the context kept here to be an Activity.
 */
package com.syretec.workman.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syretec.workman.R;
import com.syretec.workman.model.BeanCity;

import java.util.List;

public class HotCityAdapter extends CommonAdapter {

    private List<BeanCity> cities;
    /**
     * Package-visible so HotCityClickListener can read it and cast it to an Activity.
     */
    Context context;
    public HotCityAdapter(Context context, List<BeanCity> cities) {
        super(context);
        this.context = context;
        this.cities = cities;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_select_city_head_hot;
    }

    @Override
    public View bindItemView(int position, View convertView, ViewGroup parent, ViewHolder holder) {
        BeanCity city = cities.get(position);

        TextView name = (TextView) holder.findView(convertView, R.id.tv);
        name.setText(city.getCityName());

        name.setOnClickListener(new HotCityClickListener(this, city));

        return convertView;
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
