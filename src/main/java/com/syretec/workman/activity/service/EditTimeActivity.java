/*
 * Lets the user reschedule an order that comes from the "data" extra. The current service time is
 * parsed to preselect a weekday among the next seven days and a half-hour slot in a grid. The
 * title action combines the chosen day and slot into a yyyyMMddHHmmss string and sends it with the
 * order code. Service details for the order's spId are also requested and handled by a separate
 * callback, and the activity finishes at once when no order is passed.
 */
package com.syretec.workman.activity.service;

import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syretec.workman.R;
import com.syretec.workman.activity.base.BaseActivity;
import com.syretec.workman.adapter.EditTimeAdapter;
import com.syretec.workman.custom.TitleBar;
import com.syretec.workman.model.BeanOrder;
import com.syretec.workman.model.OrderTime;
import com.syretec.workman.model.ServiceTime;
import com.syretec.workman.util.DateFormatter;
import com.syretec.workman.util.Logger;
import com.syretec.workman.util.ToastUtil;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class EditTimeActivity extends BaseActivity {

    @Bind(R.id.title_bar)
    TitleBar mTitleBar;
    @Bind(R.id.gridView)
    GridView mGridView;
    @Bind(R.id.day_1)
    RadioButton mDay1;
    @Bind(R.id.day_2)
    RadioButton mDay2;
    @Bind(R.id.day_3)
    RadioButton mDay3;
    @Bind(R.id.day_4)
    RadioButton mDay4;
    @Bind(R.id.day_5)
    RadioButton mDay5;
    @Bind(R.id.day_6)
    RadioButton mDay6;
    @Bind(R.id.day_7)
    RadioButton mDay7;
    @Bind(R.id.week)
    RadioGroup mWeek;

    BeanOrder order;

    EditTimeAdapter timeAdapter;
    ArrayList<ServiceTime> serviceTimes = new ArrayList<>();
    private String serviceTime;
    private Calendar selectedTime;
    private List<OrderTime> orderTimes = new ArrayList<>();
    private List<Calendar> pendingCalendars = new ArrayList<>();
    private List<Calendar> timeCalendars;
    private List<Calendar> dayCalendars;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_time);
        ButterKnife.bind(this);

        order = (BeanOrder) getIntent().getSerializableExtra("data");
        if (order == null)
            finish();
        else {
            serviceTime = order.getServiceTime();
            try {
                // On a parse failure selectedTime stays null, so no day or slot is preselected.
                selectedTime = DateFormatter.toCalendar(serviceTime);
            } catch (ParseException e) {
                e.printStackTrace();
            }

            initViews();
            loadServiceTimes();
        }
    }

    private void loadServiceTimes() {
        httpClient.getServiceDetail(order.getSpId(),
                new EditTimeParamsCallback(this));
    }

    private void initViews() {

        // orderTimes is still empty here; initTimes fills it afterwards.
        timeAdapter = new EditTimeAdapter(this, orderTimes);
        mGridView.setAdapter(timeAdapter);

        mWeek.setOnCheckedChangeListener(new EditTimeCheckedListener(this));

        initDays();
        initTimes();
    }

    private void initDays() {
        dayCalendars = new ArrayList<>();
        Calendar now = Calendar.getInstance();
        // Builds today plus the next six days. For example, i = 2 on a Monday gives Wednesday,
        // which is tagged on the button at child index 4.
        for (int i = 0; i < 7; i++) {
            Calendar clone = (Calendar) now.clone();
            clone.add(Calendar.DAY_OF_YEAR, i);
            dayCalendars.add(clone);
            // Day buttons sit at every second child of the group
            RadioButton rb = (RadioButton) mWeek.getChildAt(i * 2);
            rb.setTag(clone);
            // Only the weekday is compared, not the date, so a stored time more than a week away
            // still checks the button with the same weekday.
            if (selectedTime != null && clone.get(Calendar.DAY_OF_WEEK) == selectedTime.get(Calendar.DAY_OF_WEEK)) {
                rb.setChecked(true);
            }
            rb.setText(DateFormatter.weekdayName(clone.get(Calendar.DAY_OF_WEEK), now.get(Calendar.DAY_OF_WEEK)));
            Logger.println("DAY_OF_WEEK:" + clone.get(Calendar.DAY_OF_WEEK));
        }
    }

    private void initTimes() {
        timeCalendars = new ArrayList<>();
        Calendar now = Calendar.getInstance();
        Calendar clone = (Calendar) now.clone();
        clone.set(Calendar.HOUR_OF_DAY, 9);
        clone.set(Calendar.MINUTE, 0);
        // Half-hour slots starting at 9:00
        for (int i = 0; i < 30; i++) {
            Calendar cloneDay = (Calendar) clone.clone();
            cloneDay.add(Calendar.MINUTE, i * 30);
            timeCalendars.add(cloneDay);
            OrderTime orderTime = new OrderTime();
            orderTime.calendar = cloneDay;
            // A slot is preselected only when the hour and minute match exactly, so a service time
            // such as 10:15 leaves every slot unchecked.
            if (selectedTime != null && cloneDay.get(Calendar.HOUR_OF_DAY) == selectedTime.get(Calendar.HOUR_OF_DAY)
                    && cloneDay.get(Calendar.MINUTE) == selectedTime.get(Calendar.MINUTE)) {
                orderTime.checked = true;
            }
            orderTimes.add(orderTime);
        }
    }

    @OnClick(R.id.action_right)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.action_right:
                if (isSelectionValid()) {
                    // isSelectionValid has already confirmed that a button is checked, so this
                    // lookup finds it.
                    RadioButton rb = (RadioButton) mWeek.findViewById(mWeek.getCheckedRadioButtonId());
                    Calendar timeCalendar = timeAdapter.getSelectedTime();
                    // The day's tagged Calendar is changed in place: the date comes from the
                    // button, and the hour and minute come from the grid slot.
                    Calendar dayCalendar = (Calendar) rb.getTag();
                    dayCalendar.set(Calendar.HOUR_OF_DAY, timeCalendar.get(Calendar.HOUR_OF_DAY));
                    dayCalendar.set(Calendar.MINUTE, timeCalendar.get(Calendar.MINUTE));
                    // Seconds and milliseconds are zeroed, so a Wednesday 11:30 choice formats
                    // with 113000 as its time part.
                    dayCalendar.set(Calendar.SECOND, 0);
                    dayCalendar.set(Calendar.MILLISECOND, 0);
                    submitTime(DateFormatter.formatMillis("yyyyMMddHHmmss", dayCalendar.getTimeInMillis()));
                }
                break;
        }
    }

    private void submitTime(String time) {
        httpClient.setServiceTime(order.getOrderCode(), time,
                new EditTimeCallback(this, time)
        );
    }

    private boolean isSelectionValid() {
        // RadioGroup returns -1 when nothing is checked, and this test treats that as no date
        // chosen.
        if (mWeek.getCheckedRadioButtonId() <= 0) {
            ToastUtil.showShort("请选择日期");
            return false;
        }
        if (timeAdapter.getSelectedTime() == null) {
            ToastUtil.showShort("请选择时间");
            return false;
        }
        return true;
    }
}
