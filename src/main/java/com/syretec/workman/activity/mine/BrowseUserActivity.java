package com.syretec.workman.activity.mine;

import android.os.Bundle;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.handmark.pulltorefresh.library.emotylayout.EmptyLayout;
import com.syretec.workman.R;
import com.syretec.workman.activity.base.BaseListActivity;
import com.syretec.workman.adapter.UserAdapter;
import com.syretec.workman.constant.Enums;
import com.syretec.workman.custom.TitleBar;
import com.syretec.workman.model.BeanViewUser;

/**
 * Users who visited me ("type" VISITORS_NUMBER), or who browsed or collected the project "value".
 */
public class BrowseUserActivity extends BaseListActivity<BeanViewUser> {

    PullToRefreshListView mPullToRefreshListView;

    private Enums.HomeEnum type;

    private int id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pulltorefreshlistview);
        type = (Enums.HomeEnum) getIntent().getSerializableExtra("type");
        id = getIntent().getIntExtra("value", 0);
        ((TitleBar) findViewById(R.id.titleBar)).setTitleText(type == Enums.HomeEnum.VISITORS_NUMBER ? "访客"
                : type == Enums.HomeEnum.COLLECT_NUMBER ? "收藏的人" : "浏览的人");
        mPullToRefreshListView = (PullToRefreshListView) findViewById(R.id.pullToRefreshListView);
        emptyLayout = new EmptyLayout(this, mPullToRefreshListView.getRefreshableView());
        emptyLayout.showLoading();
        adapter = new UserAdapter(this, dataList, type);
        mPullToRefreshListView.setAdapter(adapter);
        mPullToRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        mPullToRefreshListView.setOnRefreshListener(new BrowseUserRefreshListener(this));
        loadData();
    }

    void loadData() {
        if (type == Enums.HomeEnum.VISITORS_NUMBER) {
            httpClient.getViewedUsers(page, 10, new BrowseUserCallback(this));
        } else {
            httpClient.getStaffViewers(id, page, 10, new BrowseUserCallback(this));
        }
    }
}
