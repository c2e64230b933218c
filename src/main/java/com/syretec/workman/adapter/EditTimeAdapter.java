/*
 * Lists time slots for one weekday, each shown as a RadioButton labeled HH:mm. updateEnabled
 * decides per slot whether it can be picked, using the blocked dates, whether the slot has already
 * passed today, and the service periods for the current week value. A check change goes through
 * TimeCheckedListener, which rewrites the OrderTime flags and redraws; rebinding then records
 * selectedTime. setServiceTimes and setDates do not redraw, so set them before setWeek or call
 * notify afterwards.
 */
package com.syretec.workman.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import com.syretec.workman.R;
import com.syretec.workman.model.OrderTime;
import com.syretec.workman.model.ServiceTime;
import com.syretec.workman.util.DateFormatter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class EditTimeAdapter extends CommonAdapter {

    /**
     * Compared with Calendar.DAY_OF_WEEK values, 1 for Sunday through 7 for Saturday, and with
     * ServiceTime.getWeek().
     */
    private int week;
    /**
     * Filled in during binding: the last enabled, checked slot to be bound becomes the selection,
     * and setWeek resets it to null.
     */
    private Calendar selectedTime;

    public EditTimeAdapter(Context context, List<OrderTime> data) {
        super(context);
        this.orderTimes = data;
    }

    List<OrderTime> orderTimes;
    private ArrayList<ServiceTime> serviceTimes;
    private List<Calendar> dates;

    @Override
    public int getLayoutId() {
        return R.layout.item_edit_time;
    }

    public Calendar getSelectedTime() {
        return selectedTime;
    }

    public void setSelectedTime(Calendar selectedTime) {
        this.selectedTime = selectedTime;
    }

    public void setServiceTimes(ArrayList<ServiceTime> serviceTimes) {
        this.serviceTimes = serviceTimes;
    }

    public void setDates(List<Calendar> dates) {
        this.dates = dates;
    }

    @Override
    public View bindItemView(final int position, View convertView, ViewGroup parent, ViewHolder holder) {
        final OrderTime time = orderTimes.get(position);
        RadioButton t = holder.findView(convertView, R.id.time);
        Calendar calendar = time.calendar;
        t.setText(DateFormatter.formatMillis("HH:mm", calendar.getTimeInMillis()));
        updateEnabled(calendar, t);

        // The old listener is detached before setChecked, so restoring state on a recycled row
        // does not fire a listener and wipe every flag.
        t.setOnCheckedChangeListener(null);
        if (t.isEnabled()) {
            // A disabled slot is always drawn unchecked, but its OrderTime flag is left unchanged.
            t.setChecked(time.checked);
            if (time.checked) selectedTime = calendar;
        } else {
            t.setChecked(false);
        }
        t.setOnCheckedChangeListener(new TimeCheckedListener(this, time));
        return convertView;
    }

    public void setWeek(int week) {
        this.week = week;
        clearSelection();
        notifyDataSetChanged();
    }

    private void clearSelection() {
        selectedTime = null;
        for (OrderTime orderTime : orderTimes) {
            orderTime.checked = false;
        }
    }

    private void updateEnabled(Calendar calendar, RadioButton t) {
        // Starts disabled, and only the service-period loop enables the button, so every early
        // return leaves the slot unselectable.
        t.setEnabled(false);
        if (serviceTimes == null) return;
        if (dates != null) {
            for (Calendar date : dates) {
                // A date blocks the slot when weekday, hour and minute all match, and its day of
                // month is ignored. For example, with week 2 and a Monday 09:30 date, the 09:30
                // slot is disabled.
                if (week == date.get(Calendar.DAY_OF_WEEK) &&
                        (date.get(Calendar.HOUR_OF_DAY) == calendar.get(Calendar.HOUR_OF_DAY))
                        && (date.get(Calendar.MINUTE) == calendar.get(Calendar.MINUTE))) {

                    t.setEnabled(false);
                    return;
                }
            }
        }
        // Only on today's weekday, a slot whose full timestamp is at or before now stays disabled.
        if (week == Calendar.getInstance().get(Calendar.DAY_OF_WEEK)) {
            if (calendar.getTimeInMillis() <= System.currentTimeMillis()) {
                return;
            }
        }
        Calendar instance = Calendar.getInstance();
        if (serviceTimes == null) return;
        for (ServiceTime serviceTime : serviceTimes) {
            if (serviceTime.getWeek() == week) {
                for (ServiceTime.Period period : serviceTime.getPeriods()) {
                    int h = calendar.get(Calendar.HOUR_OF_DAY);
                    int m = calendar.get(Calendar.MINUTE);
                    // Only hours are compared, with start inclusive and end exclusive. For a 9 to
                    // 12 period, 11:30 is enabled and 12:00 is not.
                    if (h >= period.getStart() && h < period.getEnd()) {
                        t.setEnabled(true);
                        return;
                    }
                }
            }
        }
    }

    @Override
    public int getCount() {
        // Fixed at 30 rows; bindItemView reads orderTimes by position, so the list needs at least
        // 30 entries.
        return 30;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

}
