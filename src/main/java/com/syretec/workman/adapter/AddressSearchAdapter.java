/*
 * Shows Baidu map POI search results in a list, one item_address_search row per PoiInfo, with the
 * POI name as the title and its address as the detail line.
 */
package com.syretec.workman.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.mapapi.search.core.PoiInfo;
import com.syretec.workman.R;

import java.util.List;

public class AddressSearchAdapter extends BaseListAdapter<PoiInfo> {

    private List<PoiInfo> results;

    public AddressSearchAdapter(Context context, List<PoiInfo> mResults) {
        super(context, mResults);
        results = mResults;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_address_search;
    }

    @Override
    public View bindItemView(final int i, View convertView, ViewGroup viewGroup, ViewHolder holder) {
        TextView title = (TextView) holder.findView(convertView, R.id.site);
        TextView detail = (TextView) holder.findView(convertView, R.id.site_detail);

        // Reads the entry through the inherited items field, not through the results field kept in
        // this class.
        PoiInfo info = items.get(i);

        title.setText(info.name);
        detail.setText(info.address);
        return convertView;
    }
}
