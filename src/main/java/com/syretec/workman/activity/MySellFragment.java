/*
 * Sold-orders tab: a pull-to-refresh list showing one catalog at a time, with tab titles that
 * carry server counts. reload resets page to 0, then requests the counts and a page of orders for
 * the current catalog. Pull-down, a tab change and any listed broadcast all go through reload,
 * while pull-up asks for orders with the current page value. The receiver registered in initView
 * is unregistered in onDestroyView.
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
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.handmark.pulltorefresh.library.emotylayout.EmptyLayout;
import com.syretec.workman.R;
import com.syretec.workman.activity.base.BaseListFragment;
import com.syretec.workman.adapter.MyOrderAdapter;
import com.syretec.workman.custom.TitleBar;
import com.syretec.workman.http.RequestCallback2;
import com.syretec.workman.model.BeanOrder;
import com.syretec.workman.model.BeanOrderCount;
import com.syretec.workman.util.ActivityNavigator;
import com.syretec.workman.util.ToastUtil;

import java.util.List;

/**
 * 我卖出的: the sold orders of one catalog at a time (0 all, 1 to accept, 2 to serve, 3 finished,
 * 4 refunds), the tabs showing the counts the server keeps. Any order broadcast reloads the counts
 * and the list.
 */
public class MySellFragment extends BaseListFragment<BeanOrder> {

    /**
     * Each of these actions triggers reload. An order change broadcast under any other action
     * leaves the list and counts as they are.
     */
    private static final String[] ACTIONS = {"com.syretec.workman.ACTION_ORDER_ACCEPT",
            "com.syretec.workman.ACTION_ORDER_DEL", "com.syretec.workman.ACTION_ORDER_EDIT_PRICE",
            "com.syretec.workman.ACTION_ORDER_EDIT_TIME", "com.syretec.workman.ACTION_ORDER_REFUSE"};

    private View rootView;
    PullToRefreshListView refreshListView;
    private RadioGroup catalogGroup;
    /**
     * Position of the checked button within catalogGroup, sent to the server as the catalog. It is
     * 0 before any tab is picked.
     */
    private int catalog;
    private BroadcastReceiver orderReceiver;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_my_sell, container, false);
        // activity must be set before initView, which uses it for the empty layout, adapter and
        // receiver.
        activity = getActivity();
        initView();
        return rootView;
    }

    private void initView() {
        TitleBar titleBar = (TitleBar) rootView.findViewById(R.id.titleBar);
        titleBar.setTitle(R.string.title_bar_my_sell);
        refreshListView = (PullToRefreshListView) rootView.findViewById(R.id.pullToRefreshListView);
        // BOTH enables pull-down, which reloads, and pull-up, which loads more.
        refreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        // The loading view shows until a reply arrives, and a failure switches it to the error
        // view.
        emptyLayout = new EmptyLayout(activity, refreshListView.getRefreshableView());
        emptyLayout.showLoading();
        // The adapter is given dataList itself, the same list the click handler indexes.
        adapter = new MyOrderAdapter(activity, dataList);
        refreshListView.setAdapter(adapter);
        refreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                reload();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                loadOrders();
            }
        });
        refreshListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The list's header shifts the row positions by the header count.
                int index = position - refreshListView.getRefreshableView().getHeaderViewsCount();
                // The bounds check drops taps on header or footer rows, whose index falls outside
                // dataList. With one header, position 0 gives -1 and is ignored.
                if (index >= 0 && index < dataList.size()) {
                    ActivityNavigator.startOrderDetail(activity, dataList.get(index));
                }
            }
        });
        catalogGroup = (RadioGroup) rootView.findViewById(R.id.rg_catalog);
        catalogGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The catalog is the button's position in the group, not its id, so the layout
                // order sets the catalog numbers: the third button sends 2.
                catalog = group.indexOfChild(group.findViewById(checkedId));
                // The old catalog's rows remain until the new reply arrives, so the loading view
                // is shown straight away.
                emptyLayout.showLoading();
                reload();
            }
        });
        orderReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                reload();
            }
        };
        IntentFilter filter = new IntentFilter();
        for (String action : ACTIONS) filter.addAction(action);
        // Registered on every view creation and unregistered in onDestroyView. The pair must stay
        // balanced, since unregistering a receiver that is not registered throws.
        activity.registerReceiver(orderReceiver, filter);
        // Initial load with catalog 0 and page 0.
        reload();
    }

    final void reload() {
        // The reset comes before loadOrders reads page, so every reload asks for the first page.
        page = 0;
        loadCounts();
        loadOrders();
    }

    private void loadOrders() {
        // Snapshot taken at request time, because catalog can change before the reply arrives.
        final int requested = catalog;
        // 10 is the page size. page is whatever value the list base holds, which is 0 right after
        // reload.
        httpClient.getOrdersByCatalog(catalog, page, 10, new RequestCallback2<List<BeanOrder>>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(List<BeanOrder> data) {
                // A reply for a tab the user has already left is dropped.
                if (requested == catalog) handleListResult(data);
            }

            @Override
            public void onFailure(int code, String errorMsg, Object beanError) {
                ToastUtil.showLong(errorMsg);
                // Any failure, including one from a pull-up for more rows, switches the empty
                // layout to its error state.
                emptyLayout.showError();
            }

            @Override
            public void onFinish() {
                // Stops the pull indicator once the request finishes.
                refreshListView.onRefreshComplete();
            }
        });
    }

    private void loadCounts() {
        httpClient.getOrderStatistics(new RequestCallback2<BeanOrderCount>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(BeanOrderCount count) {
                // A reply that comes after the user has left the screen is dropped.
                if (count == null || !isAdded()) return;
                // Finished orders have no count.
                int[] counts = {count.getTotalQuantity(), count.getWaitReceiveQuantity(), count.getWaitSureQuantity(),
                        -1, count.getRetundQuantity()};
                // titles must have at least as many entries as counts, which is 5, and
                // catalogGroup at least 5 children, or the loop fails.
                String[] titles = getResources().getStringArray(R.array.my_sell_tabs);
                // Each tab becomes my_sell_tab formatted with its title and count. The finished
                // tab, given -1, keeps its current text.
                for (int i = 0; i < counts.length; i++) {
                    if (counts[i] >= 0)
                        ((RadioButton) catalogGroup.getChildAt(i)).setText(getString(R.string.my_sell_tab, titles[i], counts[i]));
                }
            }

            // A failed count request leaves the tab titles as they were.
            @Override
            public void onFailure(int code, String errorMsg, Object beanError) {
            }

            @Override
            public void onFinish() {
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Matches the registration in initView, since the next onCreateView registers again.
        activity.unregisterReceiver(orderReceiver);
    }
}
