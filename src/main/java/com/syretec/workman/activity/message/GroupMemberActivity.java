/*
 * Lists the members of a group passed in the intent in a pull-to-refresh list, and closes itself
 * when that group is left. onCreate binds the views, sets up the adapter and refresh listener, and
 * requests the first page. It then registers a receiver for the group-out broadcast, which
 * onDestroy unregisters. The list data, adapter, empty layout and page counter come from
 * BaseListActivity and are handed, with this activity, to the callback and listener objects.
 */
package com.syretec.workman.activity.message;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.handmark.pulltorefresh.library.emotylayout.EmptyLayout;
import com.syretec.workman.R;
import com.syretec.workman.activity.base.BaseListActivity;
import com.syretec.workman.adapter.GroupMemberAdapter;
import com.syretec.workman.chat.ImManager;
import com.syretec.workman.custom.TitleBar;
import com.syretec.workman.model.BeanGroupInfo;
import com.syretec.workman.model.BeanGroupMember;
import com.syretec.workman.util.ToastUtil;

import java.util.List;

public class GroupMemberActivity extends BaseListActivity<BeanGroupMember> {
    @Bind(R.id.pullToRefreshListView)
    PullToRefreshListView mPullToRefreshListView;
    @Bind(R.id.titleBar)
    TitleBar mTitleBar;

    private BeanGroupInfo groupInfo;
    private GroupOutReceiver groupOutReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pulltorefreshlistview);
        ButterKnife.bind(this);
        // Read after binding but before initView, which hands it to the adapter, and before
        // loadMembers, which uses its id.
        groupInfo = (BeanGroupInfo) getIntent().getSerializableExtra("data");
        initView();
        loadMembers();
        registerGroupOutReceiver();
    }

    private void initView() {
        mTitleBar.setTitle(R.string.title_bar_group_member);
        adapter = new GroupMemberAdapter(this, dataList, groupInfo);
        mPullToRefreshListView.setAdapter(adapter);
        adapter.setOnEmptyListener(new GroupMemberAdapterCallback(this));

        mPullToRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        // The empty layout wraps the list's inner view and starts in its loading state.
        emptyLayout = new EmptyLayout(this, mPullToRefreshListView.getRefreshableView());
        emptyLayout.showLoading();
        mPullToRefreshListView.setOnRefreshListener(new GroupMemberRefreshListener(this));
    }

    @Override
    public void handleListResult(List dataList) {
        super.handleListResult(dataList);
    }

    public void loadMembers() {
        // Requests the current page with a page size of 50; the page number is kept by the base
        // class.
        httpClient.getGroupMembers(groupInfo.getId(), page, 50, new GroupMemberRequestCallback(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Guarded because registration happens last in onCreate, so an earlier failure leaves the
        // receiver null.
        if (groupOutReceiver != null) {
            unregisterReceiver(groupOutReceiver);
        }
    }
    /*
     *退群广播
     */

    private class GroupOutReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if ("com.syretec.workman.ACTION_GROUP_OUT".equals(intent.getAction())) {
                String groupId = intent.getStringExtra("value");
                // The broadcast value is matched against the group's user id followed by its id,
                // so user id "u1" and id 7 give "u17". The same string names the conversation
                // removed next.
                if (!TextUtils.isEmpty(groupId) && groupId.equals(groupInfo.getUserId() + groupInfo.getId())) {
                    ImManager.getInstance().removeGroupConversation(groupInfo.getUserId() + groupInfo.getId());
                    ToastUtil.showLong(R.string.group_not_des);
                    finish();
                }
            }
        }
    }

    public void registerGroupOutReceiver() {
        groupOutReceiver = new GroupOutReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.syretec.workman.ACTION_GROUP_OUT");
        registerReceiver(groupOutReceiver, intentFilter);
    }
}
