/*
 * Shows the comments for one service in a pull-to-refresh list. onCreate reads the service id from
 * the "value" extra, sets up the empty-state layout, adapter and refresh listener, and then
 * requests a page. The page number, data list, adapter and HTTP client come from the base list
 * activity.
 */
package com.syretec.workman.activity.service;

import android.os.Bundle;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.handmark.pulltorefresh.library.emotylayout.EmptyLayout;
import com.syretec.workman.R;
import com.syretec.workman.activity.base.BaseListActivity;
import com.syretec.workman.adapter.CommentAdapter;
import com.syretec.workman.custom.TitleBar;
import com.syretec.workman.model.BeanComment;

public class CommentListActivity extends BaseListActivity<BeanComment> {

    @Bind(R.id.titleBar)
    TitleBar mTitleBar;
    @Bind(R.id.pullToRefreshListView)
    PullToRefreshListView mPullToRefreshListView;

    private int serviceId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pulltorefreshlistview);
        ButterKnife.bind(this);

        // A missing extra gives 0 as the service id.
        serviceId = getIntent().getIntExtra("value", 0);
        initViews();
        loadComments();
    }

    private void initViews() {
        mTitleBar.setTitle(R.string.title_bar_comment);
        // BOTH lets the list be pulled from both the top and the bottom.
        mPullToRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        emptyLayout = new EmptyLayout(context,
                mPullToRefreshListView.getRefreshableView());
        emptyLayout.showLoading();
        adapter = new CommentAdapter(context, dataList);
        mPullToRefreshListView.setAdapter(adapter);
        mPullToRefreshListView
                .setOnRefreshListener(new CommentListRefreshListener(this));
    }

    final void loadComments() {
        // Requests the current page with a page size of 10, and hands the callback this activity
        // so it can update the list.
        httpClient.getComments(
                serviceId,
                page, 10,
                new CommentListCallback(this));
    }
}
