/*
 * Home tab grid with one cell per HomeEnum constant, each cell showing a count above a label.
 * setMemberCount writes the counts array by ordinal, and the adapter reads it by grid position.
 * The two match because items comes from values(), which lists the constants in ordinal order. On
 * each resume, a logged-in user triggers the staff-view and team-info requests, and their
 * callbacks are given this fragment. A tap chooses its target screen from the tapped constant.
 */
package com.syretec.workman.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.syretec.workman.R;
import com.syretec.workman.activity.base.BaseFragment;
import com.syretec.workman.activity.mine.MyTeamActivity;
import com.syretec.workman.activity.service.MyServiceListActivity;
import com.syretec.workman.adapter.CommonAdapter;
import com.syretec.workman.constant.Enums;
import com.syretec.workman.model.BeanViewStaff;
import com.syretec.workman.util.ActivityNavigator;

/**
 * 首页: the visitor, browse, collect, project and team counters. Each opens its list.
 */
public class HomeFragment extends BaseFragment implements AdapterView.OnItemClickListener {

    private final Enums.HomeEnum[] items = Enums.HomeEnum.values();

    /**
     * Starts as all zeros with exactly one slot per constant, so a cell shows 0 until its count
     * arrives.
     */
    private final int[] counts = new int[items.length];

    BeanViewStaff viewStaff;

    CommonAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_home, container, false);
        GridView gridView = (GridView) rootView.findViewById(R.id.gridView);
        adapter = new CountAdapter();
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(this);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The counts belong to the logged-in user; logged out they stay as they are.
        if (userSession.isLoggedIn()) {
            httpClient.getStaffView(new HomeStaffCallback(this));
            httpClient.getTeamInfo(new HomeRecommendCallback(this));
        }
    }

    void setMemberCount(int count, Enums.HomeEnum type) {
        // Only stores the value and nothing here redraws the grid, so the new number appears once
        // the adapter rebinds that cell.
        counts[type.ordinal()] = count;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes items directly, the same mapping that getItem and bindItemView use.
        switch (items[position]) {
            // Visitors open the user list, while browse and collect share one screen. Each is
            // passed 0 and the tapped constant. Project and team go through
            // startActivityIfLoggedIn.
            case VISITORS_NUMBER:
                ActivityNavigator.startBrowseUser(activity, 0, items[position]);
                break;
            case BROWSE_NUMBER:
            case COLLECT_NUMBER:
                ActivityNavigator.startBrowse(activity, 0, items[position]);
                break;
            case PROJECT_NUMBER:
                ActivityNavigator.startActivityIfLoggedIn(activity, MyServiceListActivity.class);
                break;
            case TEAM_NUMBER:
                ActivityNavigator.startActivityIfLoggedIn(activity, MyTeamActivity.class);
                break;
        }
    }

    private static String label(Enums.HomeEnum type) {
        // Any constant not listed falls to default, so TEAM_NUMBER and any constant added later
        // are labelled 团队.
        switch (type) {
            case VISITORS_NUMBER:
                return "访客";
            case BROWSE_NUMBER:
                return "浏览";
            case COLLECT_NUMBER:
                return "收藏";
            case PROJECT_NUMBER:
                return "服务";
            default:
                return "团队";
        }
    }

    private class CountAdapter extends CommonAdapter {
        CountAdapter() {
            super(activity);
        }

        @Override
        public int getCount() {
            return items.length;
        }

        @Override
        public Object getItem(int position) {
            return items[position];
        }

        @Override
        public long getItemId(int position) {
            // Ids are plain positions, which stay stable because items is a fixed array.
            return position;
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_home;
        }

        /**
         * Reads counts at bind time, so each cell shows whatever setMemberCount last stored for
         * that position.
         */
        @Override
        public View bindItemView(int position, View convertView, ViewGroup parent, ViewHolder holder) {
            ((TextView) holder.findView(convertView, R.id.tv_count)).setText(String.valueOf(counts[position]));
            ((TextView) holder.findView(convertView, R.id.tv_name)).setText(label(items[position]));
            return convertView;
        }
    }
}
