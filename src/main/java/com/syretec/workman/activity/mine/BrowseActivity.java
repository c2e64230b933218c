package com.syretec.workman.activity.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.handmark.pulltorefresh.library.emotylayout.EmptyLayout;
import com.syretec.workman.R;
import com.syretec.workman.activity.base.BaseListActivity;
import com.syretec.workman.adapter.HomeProjectAdapter;
import com.syretec.workman.constant.Enums;
import com.syretec.workman.custom.TitleBar;
import com.syretec.workman.model.BeanServiceProject;
import com.syretec.workman.util.ActivityNavigator;

/**
 * My service projects with how often each was browsed or collected ("type"); a tap lists the
 * users behind that count.
 */
public class BrowseActivity extends BaseListActivity<BeanServiceProject> implements AdapterView.OnItemClickListener {

    PullToRefreshListView mPullToRefreshListView;

    private Enums.HomeEnum type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pulltorefreshlistview);
        type = (Enums.HomeEnum) getIntent().getSerializableExtra("type");
        ((TitleBar) findViewById(R.id.titleBar)).setTitleText(type == Enums.HomeEnum.COLLECT_NUMBER ? "收藏" : "浏览");
        mPullToRefreshListView = (PullToRefreshListView) findViewById(R.id.pullToRefreshListView);
        emptyLayout = new EmptyLayout(this, mPullToRefreshListView.getRefreshableView());
        emptyLayout.showLoading();
        adapter = new HomeProjectAdapter(this, dataList, type);
        mPullToRefreshListView.setAdapter(adapter);
        mPullToRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        mPullToRefreshListView.setOnRefreshListener(new BrowseRefreshListener(this));
        mPullToRefreshListView.setOnItemClickListener(this);
        loadData();
    }

    void loadData() {
        httpClient.getServiceProjects(0, page, 10, new BrowseCallback(this));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Row positions count the refresh header.
        ActivityNavigator.startBrowseUser(this, dataList.get(position - 1).getId(), type);
    }
}
