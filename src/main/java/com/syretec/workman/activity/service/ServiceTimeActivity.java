package com.syretec.workman.activity.service;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.syretec.workman.R;
import com.syretec.workman.activity.base.BaseActivity;
import com.syretec.workman.adapter.ServiceTimeAdapter;
import com.syretec.workman.custom.TitleBar;
import com.syretec.workman.model.BeanServiceTime;
import com.syretec.workman.model.ServiceTime;
import com.syretec.workman.util.ToastUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ServiceTimeActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.titleBar)
    TitleBar mTitleBar;
    @Bind(R.id.pullToRefreshListView)
    PullToRefreshListView mPullToRefreshListView;
    @Bind(R.id.bt_save)
    TextView mBtSave;

    private List<BeanServiceTime> weekTimes = new ArrayList<>();
    private ServiceTimeAdapter adapter;
    private boolean hasSelection;
    boolean allSelected;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_time);
        ButterKnife.bind(this);
        initViews();
        loadWeekTimes();
    }

    private void loadWeekTimes() {
        List<ServiceTime> serviceTimes = (List<ServiceTime>) getIntent().getSerializableExtra("data");

        BeanServiceTime monday = new BeanServiceTime(2, "周一", false, false, false, false);
        BeanServiceTime tuesday = new BeanServiceTime(3, "周二", false, false, false, false);
        BeanServiceTime wednesday = new BeanServiceTime(4, "周三", false, false, false, false);
        BeanServiceTime thursday = new BeanServiceTime(5, "周四", false, false, false, false);
        BeanServiceTime friday = new BeanServiceTime(6, "周五", false, false, false, false);
        BeanServiceTime saturday = new BeanServiceTime(7, "周六", false, false, false, false);
        BeanServiceTime sunday = new BeanServiceTime(1, "周日", false, false, false, false);

        weekTimes.add(monday);
        weekTimes.add(tuesday);
        weekTimes.add(wednesday);
        weekTimes.add(thursday);
        weekTimes.add(friday);
        weekTimes.add(saturday);
        weekTimes.add(sunday);
        if (serviceTimes != null) {
            applyServiceTimes(serviceTimes);
            adapter.notifyDataSetChanged();
        }
    }

    private void initViews() {
        mTitleBar.setTitle(R.string.title_bar_service_time);
        mTitleBar.setRightBtnClickListener(this);
        mTitleBar.setRightBtnVisibility(View.VISIBLE);

        View headerView = LayoutInflater.from(this).inflate(R.layout.head_service_time, null);
        mPullToRefreshListView.getRefreshableView().addHeaderView(headerView);

        adapter = new ServiceTimeAdapter(this, weekTimes);
        adapter.setOnAllCheckedListener(new ServiceTimeSelectAllListener(this));
        mPullToRefreshListView.setAdapter(adapter);
    }

    @Override
    @OnClick(R.id.bt_save)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_save:
                List<ServiceTime> serviceTimes = toServiceTimes(weekTimes);
                if (!hasSelection) {
                    ToastUtil.showLong("请选择服务时间");
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("data", (Serializable) serviceTimes);
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                }
                break;
            case R.id.action_right:
                for (BeanServiceTime serviceTime : weekTimes) {
                    serviceTime.setThree(!allSelected);
                    serviceTime.setFour(!allSelected);
                    serviceTime.setTwo(!allSelected);
                    serviceTime.setOne(!allSelected);
                }
                adapter.notifyDataSetChanged();
                break;
        }
    }

    public List<ServiceTime> toServiceTimes(List<BeanServiceTime> weekTimes) {
        List<ServiceTime> serviceTimes = new ArrayList<>();
        hasSelection = false;
        for (BeanServiceTime weekTime : weekTimes) {
            if (weekTime.isFour() || weekTime.isThree() || weekTime.isTwo() || weekTime.isOne()) {
                hasSelection = true;
                ServiceTime st = new ServiceTime();
                st.setWeek(weekTime.getWeek());
                //添加服务时段
                if (weekTime.isOne()) st.getPeriods().add(new ServiceTime.Period(9, 12));
                if (weekTime.isTwo()) st.getPeriods().add(new ServiceTime.Period(12, 17));
                if (weekTime.isThree()) st.getPeriods().add(new ServiceTime.Period(17, 22));
                if (weekTime.isFour()) st.getPeriods().add(new ServiceTime.Period(22, 24));
                serviceTimes.add(st);
            }
        }
        return serviceTimes;
    }

    public void applyServiceTimes(List<ServiceTime> serviceTimes) {
        for (BeanServiceTime weekTime : weekTimes) {
            for (ServiceTime serviceTime : serviceTimes) {
                if (weekTime.getWeek() == serviceTime.getWeek()) {
                    for (ServiceTime.Period period : serviceTime.getPeriods()) {
                        if (period.getStart() == 9) weekTime.setOne(true);
                        if (period.getStart() == 12) weekTime.setTwo(true);
                        if (period.getStart() == 17) weekTime.setThree(true);
                        if (period.getStart() == 22) weekTime.setFour(true);
                    }
                    serviceTimes.remove(serviceTime);
                    break;
                }
            }
        }
    }

    public String getWeekName(int week) {
        String weekName = "周一";
        switch (week) {
            case 1:
                weekName = "周日";
                break;
            case 2:
                weekName = "周一";
                break;
            case 3:
                weekName = "周二";
                break;
            case 4:
                weekName = "周三";
                break;
            case 5:
                weekName = "周四";
                break;
            case 6:
                weekName = "周五";
                break;
            case 7:
                weekName = "周六";
                break;
        }
        return weekName;
    }
}
