/*
 * Shows a pull-to-refresh list of recommended orders for the period picked by the type argument,
 * under a header that shows the value argument as a count. onAttach reads the arguments, and
 * onCreateView binds and builds the list before loadOrders asks ApiClient for a page of ten.
 * RecommendOrderCallback feeds results back and RecommendRefreshListener reloads on pull. page,
 * dataList, adapter and emptyLayout come from BaseListFragment and are shared with those helpers.
 */
package com.syretec.workman.activity.mine;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.handmark.pulltorefresh.library.emotylayout.EmptyLayout;
import com.syretec.workman.R;
import com.syretec.workman.activity.base.BaseListFragment;
import com.syretec.workman.adapter.TeamListAdapter;
import com.syretec.workman.http.ApiClient;
import com.syretec.workman.model.BeanRecommendOrderList;
import com.syretec.workman.util.DateFormatter;

import java.util.Calendar;

public class TeamMemberListFragment extends BaseListFragment<BeanRecommendOrderList> {
    private View rootView = null;
    private int type;
    private int value;
    /**
     * Period key sent with every request; initViews sets it, so loadOrders must not run before
     * initViews.
     */
    private String date;
    /**
     * Package-visible so RecommendOrderCallback can end the refresh animation.
     */
    PullToRefreshListView listView;
    Context context;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        context = getActivity();
        // The fragment must be created with an arguments bundle; a null bundle throws here.
        type = getArguments().getInt("type");
        value = getArguments().getInt("value");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.include_pulltorefreshlistview, container, false);
        ButterKnife.bind(this, rootView);
        initViews();
        loadOrders();
        return rootView;
    }

    private void initViews() {
        View view = LayoutInflater.from(context).inflate(R.layout.head_team, null);
        TextView textView = (TextView) view.findViewById(R.id.top_tip);

        // getString needs the fragment attached; without it the header text stays as inflated.
        if (isAdded()) {
            textView.setText(getString(R.string.recommend_count, "" + value));
        }

        listView = (PullToRefreshListView) rootView.findViewById(R.id.pullToRefreshListView);
        // The header takes list position 0 ahead of the dataList rows.
        listView.getRefreshableView().addHeaderView(view);
        // BOTH lets pull-down reload from page 0 and pull-up load further pages.
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        emptyLayout = new EmptyLayout(getActivity(), listView.getRefreshableView());
        emptyLayout.showLoading();
        adapter = new TeamListAdapter(context, dataList);
        listView.setAdapter(adapter);
        listView.setOnRefreshListener(new RecommendRefreshListener(this));

        // type 0: yesterday, 1: this month, 2: last month, otherwise: this year
        Calendar calendar = Calendar.getInstance();
        if (type == 0) {
            // Calendar rolls over month and year boundaries, so the day before the first of a
            // month becomes the previous month's last day.
            calendar.add(Calendar.DATE, -1);
            date = DateFormatter.formatWithPattern("yyyyMMdd", calendar.getTime());
        } else if (type == 1) {
            date = DateFormatter.formatNow("yyyyMM");
        } else if (type == 2) {
            // Going back one month from January also moves back a year, and Calendar clamps the
            // day, so the 31st still lands in the prior month.
            calendar.add(Calendar.MONTH, -1);
            date = DateFormatter.formatWithPattern("yyyyMM", calendar.getTime());
        } else {
            date = DateFormatter.formatNow("yyyy");
        }
    }

    final void loadOrders() {
        // Page size is fixed at 10; pull-down sets page back to 0 before calling this.
        ApiClient.getInstance().getRecommendOrders(page, 10, date, new RecommendOrderCallback(this));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
}
