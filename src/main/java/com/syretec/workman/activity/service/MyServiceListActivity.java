/*
 * Lists the user's service projects in a pull-to-refresh list that is filled from a paged server
 * request, and shows an empty view with a release button when there are none. onCreate inflates
 * the layout, binds the views and calls initViews, which builds the empty layout, the adapter and
 * the listeners. onResume then sets page to 0 and calls loadData, so each return to the screen
 * reloads from the first page. Taps on the empty view's release button reach onClick.
 */
package com.syretec.workman.activity.service;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.handmark.pulltorefresh.library.emotylayout.EmptyLayout;
import com.syretec.workman.R;
import com.syretec.workman.activity.base.BaseListActivity;
import com.syretec.workman.adapter.ServiceProjectAdapter;
import com.syretec.workman.custom.TitleBar;
import com.syretec.workman.model.BeanServiceProject;
import com.syretec.workman.model.BeanWorkExperienceSkill;
import com.syretec.workman.util.ActivityNavigator;

/**
 * 我的服务
 */
public class MyServiceListActivity extends BaseListActivity<BeanServiceProject> implements View.OnClickListener {

    @Bind(R.id.titleBar)
    TitleBar mTitleBar;
    @Bind(R.id.pullToRefreshListView)
    PullToRefreshListView mPullToRefreshListView;
    @Bind(R.id.imageView4)
    ImageView mImageView4;
    @Bind(R.id.llt_hav)
    LinearLayout mLltHav;
    @Bind(R.id.llt_no)
    LinearLayout mLltNo;
    //空视图里的发布按钮
    TextView mTvRelease;

    int mPageIndex = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_service);
        ButterKnife.bind(this);
        initViews();
    }

    //每次回到页面时从第一页重新加载
    @Override
    protected void onResume() {
        super.onResume();
        page = 0;
        loadData();
    }

    private void initViews() {
        //标题
        mTitleBar.setTitle(R.string.title_bar_my_service);
        //刷新控件
        mPullToRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        // The empty layout wraps the list's inner view and shows a loading state at first. Its
        // empty view must be set from view_service_empty before tv_release can be looked up in it
        // below.
        emptyLayout = new EmptyLayout(MyServiceListActivity.this,
                mPullToRefreshListView.getRefreshableView());
        emptyLayout.setEmptyViewRes(R.layout.view_service_empty);
        emptyLayout.showLoading();


        adapter = new ServiceProjectAdapter(context, dataList);
        mPullToRefreshListView.setAdapter(adapter);
        mPullToRefreshListView.setOnRefreshListener(new MyServiceRefreshListener(this));
        //空视图
        mTvRelease = (TextView) emptyLayout.getEmptyView().findViewById(R.id.tv_release);
        mTvRelease.setOnClickListener(this);
        adapter.setOnEmptyListener(new MyServiceEmptyListener(this));
    }

    final void loadData() {
        // page is read when the call is made, so the page fetched is whatever value page holds at
        // that moment.
        httpClient.getServiceProjects(0, page, 10, new ServiceProjectCallback(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_release:
                // Casting null fixes which startReleaseProject overload is chosen, and the release
                // screen opens with no skill given.
                ActivityNavigator.startReleaseProject(context, (BeanWorkExperienceSkill) null);
                break;
        }
    }
}
