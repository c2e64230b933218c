/*
 * List adapter for service times. Each row shows a name and four check boxes that mirror the
 * BeanServiceTime's flags one to four. A box click goes through its own click listener to
 * toggleSlot, which flips the matching flag and calls notifyDataSetChanged. That override redraws
 * the list and then tells the optional OnAllCheckedListener whether every flag in every row is
 * set.
 */
package com.syretec.workman.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.syretec.workman.R;
import com.syretec.workman.model.BeanServiceTime;

import java.util.List;

public class ServiceTimeAdapter extends CommonAdapter {

    /**
     * Called after each data change with whether all four slots of every row are checked.
     */
    public interface OnAllCheckedListener {
        void onAllChecked(boolean allChecked);
    }

    private List<BeanServiceTime> times;
    private OnAllCheckedListener listener;

    public ServiceTimeAdapter(Context context, List<BeanServiceTime> times) {
        super(context);
        this.times = times;
    }

    @Override
    public int getCount() {
        return times.size();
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
        return R.layout.item_service_time;
    }

    @Override
    public View bindItemView(int position, View convertView, ViewGroup parent, ViewHolder holder) {
        BeanServiceTime time = times.get(position);
        TextView name = (TextView) holder.findView(convertView,R.id.name);
        CheckBox one = (CheckBox) holder.findView(convertView,R.id.one);
        CheckBox two = (CheckBox) holder.findView(convertView,R.id.two);
        CheckBox three = (CheckBox) holder.findView(convertView,R.id.three);
        CheckBox four = (CheckBox) holder.findView(convertView,R.id.four);
        name.setText(time.getName());
        one.setChecked(time.isOne());
        two.setChecked(time.isTwo());
        three.setChecked(time.isThree());
        four.setChecked(time.isFour());
        one.setOnClickListener(new TimeOneClickListener(this,time));
        two.setOnClickListener(new TimeTwoClickListener(this,time));
        three.setOnClickListener(new TimeThreeClickListener(this,time));
        four.setOnClickListener(new TimeFourClickListener(this,time));
        return convertView;
    }

    /**
     * which is 1 to 4 for slots one to four. Any other value flips nothing but still redraws and
     * notifies the listener.
     */
    final void toggleSlot(BeanServiceTime time, int which){
        if(which == 1){
            time.setOne(!time.isOne());
        }else if(which == 2){
            time.setTwo(!time.isTwo());
        }else if(which == 3){
            time.setThree(!time.isThree());
        }else if(which == 4){
            time.setFour(!time.isFour());
        }
        notifyDataSetChanged();
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        if(listener != null) {
            // Stops at the first row with any unchecked slot and reports false. True is reported
            // only if all rows pass, so an empty list reports true.
            for ( BeanServiceTime time : times) {
                if (!time.isOne() || !time.isTwo() || !time.isThree() || !time.isFour()) {
                    listener.onAllChecked(false);
                    return;
                }
            }
            listener.onAllChecked(true);
        }
    }

    /**
     * Setting the listener sends no report by itself; reports come only from later
     * notifyDataSetChanged calls.
     */
    public void setOnAllCheckedListener(OnAllCheckedListener listener) {
        this.listener = listener;
    }
}
