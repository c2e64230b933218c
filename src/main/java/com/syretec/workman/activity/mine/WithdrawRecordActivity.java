/*
 * Lists the user's withdrawal records with load-more paging and opens a detail screen when one is
 * tapped. onCreate sets the layout, binds the views and builds the empty-state layout and an
 * adapter over dataList, then loadRecords asks ApiClient for a page of ten. WithdrawRecordCallback
 * handles the results and WithdrawRecordRefreshListener asks for more. page, dataList, adapter and
 * emptyLayout come from BaseListActivity.
 */
package com.syretec.workman.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.handmark.pulltorefresh.library.emotylayout.EmptyLayout;
import com.syretec.workman.R;
import com.syretec.workman.activity.base.BaseListActivity;
import com.syretec.workman.adapter.WithdrawRecordAdapter;
import com.syretec.workman.custom.TitleBar;
import com.syretec.workman.http.ApiClient;
import com.syretec.workman.model.BeanBalanceOrder;

public class WithdrawRecordActivity extends BaseListActivity<BeanBalanceOrder> implements
        AdapterView.OnItemClickListener {
    @Bind(R.id.titleBar)
    TitleBar mTitleBar;
    @Bind(R.id.pullToRefreshListView)
    PullToRefreshListView mPullToRefreshListView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pulltorefreshlistview);
        ButterKnife.bind(this);
        // initViews must run before loadRecords so the adapter and empty layout exist when results
        // arrive.
        initViews();
        loadRecords();
    }

    private void initViews() {
        mTitleBar.setTitle(R.string.title_bar_withdraw_record);
        emptyLayout = new EmptyLayout(this, mPullToRefreshListView.getRefreshableView());
        emptyLayout.showLoading();
        adapter = new WithdrawRecordAdapter(this, dataList);
        mPullToRefreshListView.setAdapter(adapter);
        mPullToRefreshListView.setOnItemClickListener(this);
        // PULL_FROM_END allows pull-up only, so more pages can load but there is no pull-down
        // reload.
        mPullToRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        mPullToRefreshListView.setOnRefreshListener(new WithdrawRecordRefreshListener(this));
    }

    final void loadRecords() {
        // Page size is fixed at 10; the two fixed numeric arguments go to getBalanceOrders
        // unchanged.
        ApiClient.getInstance().getBalanceOrders(page, 10, -4, 1, new WithdrawRecordCallback(this));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(this, WithdrawRecordDetailActivity.class);
        // position counts the list's header row, so subtracting one maps back to dataList: the
        // first record sits at position 1 and index 0. BeanBalanceOrder travels as a Serializable
        // extra.
        intent.putExtra("data", dataList.get(position - 1));
        startActivity(intent);
    }
}
