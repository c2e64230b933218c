/*
 * Shows a pull-to-refresh list of nearby help requests, where every refresh or load-more first
 * asks LocationHelper for a fix. FindLocationCallback hands the fix to onLocationReceived, which
 * picks the location to query with, and HelpListCallback passes the server reply to
 * handleListResult. The inherited page counter chooses the branch: page 0 queries with the new fix
 * and caches it under "found_location", while later pages reuse the cached fix unless
 * calculateDistance reports more than 1000. A receiver, registered when the view is built and
 * unregistered when it is destroyed, updates one list item when a recommendation broadcast
 * arrives. Voice playback is released whenever the fragment pauses, is hidden or starts a fresh
 * first page.
 */
package com.syretec.workman.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.handmark.pulltorefresh.library.emotylayout.EmptyLayout;
import com.syretec.workman.R;
import com.syretec.workman.activity.base.BaseListFragment;
import com.syretec.workman.adapter.HelpListAdapter;
import com.syretec.workman.custom.CustomVoice;
import com.syretec.workman.custom.TitleBar;
import com.syretec.workman.http.ApiClient;
import com.syretec.workman.model.BeanLocation;
import com.syretec.workman.model.BeanUserHelp;
import com.syretec.workman.util.CacheManager;
import com.syretec.workman.util.LocationHelper;
import com.syretec.workman.util.Logger;

import java.util.List;

/**
 * 发现
 */
public class FindFragment extends BaseListFragment<BeanUserHelp> implements View.OnClickListener {

    private View rootView;
    /**
     * Package-private because FindLocationCallback and HelpListCallback call onRefreshComplete on
     * it to stop the pull animation.
     */
    PullToRefreshListView refreshListView;
    private RecommendReceiver recommendReceiver;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.activity_pulltorefreshlistview,container,false);
        // Assigned before initView, which uses activity for the empty layout, the adapter and the
        // receiver registration.
        activity = getActivity();
        initView();
        return rootView;
    }

    private void initView() {
        TitleBar titleBar = (TitleBar) rootView.findViewById(R.id.titleBar);
        titleBar.setTitle(R.string.title_bar_find);
        titleBar.setBackBtnVisibility(View.GONE);
        refreshListView = (PullToRefreshListView) rootView.findViewById(R.id.pullToRefreshListView);
        // BOTH enables pull-down and pull-up, which FindRefreshListener turns into a reload from
        // page 0 or a load of the current page.
        refreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        // The empty layout wraps the inner ListView and shows the loading state until the first
        // result or error replaces it.
        emptyLayout = new EmptyLayout(activity,refreshListView.getRefreshableView());
        emptyLayout.showLoading();
        // The adapter shares dataList with the base class, so list changes made there show after
        // notifyDataSetChanged.
        adapter = new HelpListAdapter(activity,dataList);
        refreshListView.setAdapter(adapter);
        refreshListView.setOnRefreshListener(new FindRefreshListener(this));
        //推荐需要更新列表数据
        registerRecommendReceiver();
    }


    /**
     * Package-private so FindRefreshListener can start it; the result arrives later through
     * FindLocationCallback, not as a return value.
     */
    final void requestLocation() {
        LocationHelper.getInstance().requestLocation(new FindLocationCallback(this));
    }
    //请求列表数据
    private void loadHelpList(BeanLocation location) {
        // Requests 10 items for the current page around the given coordinates.
        ApiClient.getInstance().getNearbyHelp(location.getLatitude(),location.getLongitude(),page, 10,
                new HelpListCallback(this));
    }

    /**
     * Example: on a pull-up with a cached fix 400 away, the cached fix is reused and the current
     * page loads; at 1500 away, page is reset to 0 and the list reloads around the new fix.
     */
    final void onLocationReceived(BeanLocation location) {
        if (page== 0){
            saveLocationAndLoad(location);
        }else{
            // When nothing comes back for the key, the else branch below restarts from page 0 with
            // the new fix.
            BeanLocation foundLocation = (BeanLocation) CacheManager.getInstance().getObject("found_location", 18000000L);
            if (foundLocation!=null){
                double n = LocationHelper.getInstance().calculateDistance(foundLocation.getLatitude(),foundLocation.getLongitude(),location.getLatitude(),location.getLongitude());
                Logger.info("FoundLong",n+"");
                if (n>1000){//距离大于1公里，请求列表
                    saveLocationAndLoad(location);
                }else{//距离小于一公里，沿用缓存的定位请求列表
                     loadHelpList(foundLocation);
                }
            }else{
                saveLocationAndLoad(location);
            }
        }
    }
    //保存定位地址并读取数据
    private void saveLocationAndLoad(BeanLocation location) {
        // Resetting page here makes a moved user get the first page for the new place, not a later
        // page of the old one.
        page = 0;
        loadHelpList(location);
        // Pinned so later pages can compare against this fix.
        CacheManager.getInstance().putObject("found_location",location, CacheManager.FLAG_PINNED);
    }
    /**
     * 作用：对帮列表
     */
    @Override
    public void handleListResult(List<BeanUserHelp> beanMineHelps) {
        // Page 0 means the list is being rebuilt, so clips from the old rows are stopped before it
        // changes.
        if (page== 0){//重新请求数据，关闭已经播放的语音
            CustomVoice.releaseAll();
        }
        super.handleListResult(beanMineHelps);
    }

    /**
     * 点击事件接收方法
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){

        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops any clip still playing when the fragment leaves the foreground.
        CustomVoice.releaseAll();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Showing or hiding the fragment with a transaction does not run onResume, so release and
        // redraw happen here instead.
        if (hidden){//释放
            CustomVoice.releaseAll();
        }else{//刷新
            if (adapter!=null){
                adapter.notifyDataSetChanged();
            }
        }
    }
    @Override
    public void onResume() {
        super.onResume();
        // Loads only when the list is empty, so coming back to the fragment keeps the rows already
        // shown; a null list skips the request.
        if (dataList!=null && dataList.size()==0){
            requestLocation();
        }
        if (adapter!=null){
            adapter.notifyDataSetChanged();
        }
    }
    public void registerRecommendReceiver() {
        recommendReceiver = new RecommendReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.syretec.workman.ACTION_RECOMMENT_PROJECT");
        // Registered on the host activity from onCreateView, so each created view adds one
        // receiver that onDestroyView must remove.
        activity.registerReceiver(recommendReceiver, intentFilter);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Logger.info("ssss","onDestroyView");
        // Pairs with the registration in initView.
        activity.unregisterReceiver(recommendReceiver);
    }

    private class RecommendReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("com.syretec.workman.ACTION_RECOMMENT_PROJECT".equals(action)) {
                // Defaults to 0 when the extra is missing; if no item has that id the loop changes
                // nothing, but the adapter is still redrawn.
                int helpID = intent.getIntExtra("value",0);
                for (BeanUserHelp help : dataList){
                    if (help.getId()==helpID){
                        // Marks the item with state 1 and adds one to its help count, stopping at
                        // the first item with that id.
                        help.setState(1);
                        help.setHelpNumber(help.getHelpNumber()+1);
                        break;
                    }
                }
                adapter.notifyDataSetChanged();
            }
        }
    }

}
