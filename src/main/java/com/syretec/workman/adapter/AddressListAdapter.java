/*
 * Binds a list of BeanAddress entries to swipeable RecyclerView rows. Each row shows the joined
 * city, area and street text on a radio button beside delete and edit actions. onCreateViewHolder
 * goes through createHolder to inflate item_address into an AddressViewHolder. onBindViewHolder
 * gives every row its own listener objects, each carrying this adapter plus the row position or
 * address. The list is shared with the caller and changed in place: updateAddress and removeById
 * match entries by id and refresh all rows, while deleteAddress sends a server request whose
 * callback receives the row position.
 */
package com.syretec.workman.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import com.syretec.workman.R;
import com.syretec.workman.custom.swipe.SwipeRecyclerAdapter;
import com.syretec.workman.custom.swipe.SwipeViewHolder;
import com.syretec.workman.http.ApiClient;
import com.syretec.workman.model.BeanAddress;

import java.util.ArrayList;

/**
 * @function 地址列表适配器
 */

public class AddressListAdapter extends SwipeRecyclerAdapter {

    /**
     * Chooses whether each radio button gets the choose drawable on its left or no drawable at
     * all.
     */
    private boolean showCheck;
    Context context;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
        return createHolder(viewGroup, type);
    }

    ArrayList<BeanAddress> addresses;

    public AddressListAdapter(Context context, ArrayList<BeanAddress> addresses, boolean showCheck) {
        this.showCheck = showCheck;
        this.context = context;
        this.addresses = addresses;
    }

    /**
     * Copies only city, area and street onto the first entry with the same id; check and all other
     * fields stay as they are, and when no id matches nothing changes.
     */
    public void updateAddress(BeanAddress address) {

        for (BeanAddress bean : addresses) {

            if (bean.id != address.id) {
                continue;
            }

            bean.cityName = address.cityName;
            bean.area = address.area;
            bean.address = address.address;

            // Refreshes every row rather than one item, since the loop keeps no index to notify.
            notifyDataSetChanged();
            break;
        }
    }

    private void notifyItemRemovedAt(int position) {
        notifyItemRemoved(position);
    }

    /**
     * Inflates with attachToRoot false so the RecyclerView itself adds the row view to its parent.
     */
    public SwipeViewHolder createHolder(ViewGroup viewGroup, int type) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_address, viewGroup, false);
        return new AddressViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final SwipeViewHolder holder, final int position) {
        super.onBindViewHolder(holder, position);
        BeanAddress address = addresses.get(position);

        // Parts are joined with no separator, so city A, area B and address C give ABC; a null
        // part shows as the text null.
        String name = address.cityName + address.area + address.address;
        ((AddressViewHolder) holder).checkBox.setText(name);
        ((AddressViewHolder) holder).checkBox.setChecked(address.check);
        ((AddressViewHolder) holder).checkBox.setCompoundDrawablesWithIntrinsicBounds(showCheck ? R.drawable.choose : 0, 0, 0, 0);

        ((AddressViewHolder) holder).deleteView.setOnClickListener(new ItemDeleteClickListener(this, position));

        ((AddressViewHolder) holder).editView.setOnClickListener(new AddressEditClickListener(this, address));

        ((AddressViewHolder) holder).checkBox.setOnClickListener(new AddressCheckClickListener(this, position));
    }

    /**
     * Reads the entry id at the given position and hands that same position on to
     * AddressDeleteCallback.
     */
    final void deleteAddress(int position) {
        BeanAddress address = addresses.get(position);
        ApiClient.getInstance().deleteAddress(address.id, new AddressDeleteCallback(this, position));
    }

    @Override
    public int getItemCount() {
        return addresses.size();
    }

    /**
     * Stops right after the removal, since stepping a for-each loop again after changing the list
     * would throw ConcurrentModificationException.
     */
    public void removeById(int id) {
        for (BeanAddress address : addresses) {
            if (address.id == id) {
                addresses.remove(address);
                notifyDataSetChanged();
                break;
            }
        }
    }

    /**
     * Holds the delete, radio button and edit views of one inflated item_address row, looked up
     * once when the holder is built.
     */
    public static class AddressViewHolder extends SwipeViewHolder {

        public TextView deleteView;
        public RadioButton checkBox;
        public TextView editView;

        public AddressViewHolder(View view) {
            super(view);

            deleteView = (TextView) view.findViewById(R.id.tv_del);
            checkBox = (RadioButton) view.findViewById(R.id.radioButton);
            editView = (TextView) view.findViewById(R.id.edit);
        }
    }
}
