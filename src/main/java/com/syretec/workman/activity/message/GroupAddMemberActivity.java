/*
 * Lists team members that can be added to a group, lets the user select up to 1000 of them, and
 * submits the selection. onCreate reads the group and the caller type from the intent, sets up the
 * pull-to-refresh list and loads the first page. Each result refreshes the counts and the bottom
 * bar. Confirming moves the work to a thread with a handler, and addMembers sends the chosen list
 * for this group. Leaving a screen opened from a conversation reopens that group chat.
 */
package com.syretec.workman.activity.message;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.handmark.pulltorefresh.library.emotylayout.EmptyLayout;
import com.syretec.workman.R;
import com.syretec.workman.activity.base.BaseListActivity;
import com.syretec.workman.adapter.TeamSelectAdapter;
import com.syretec.workman.custom.TitleBar;
import com.syretec.workman.model.BeanGroupInfo;
import com.syretec.workman.model.BeanTeam;
import com.syretec.workman.util.ActivityNavigator;
import com.syretec.workman.util.DialogHelper;
import com.syretec.workman.util.ToastUtil;

import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.List;

/**
 * 群组 添加 人员
 */
public class GroupAddMemberActivity extends BaseListActivity<BeanTeam> {
    @Bind(R.id.titleBar)
    TitleBar mTitleBar;
    @Bind(R.id.pullToRefreshListView)
    PullToRefreshListView mPullToRefreshListView;
    @Bind(R.id.tv_select)
    TextView mTvSelect;
    @Bind(R.id.tv_confirm)
    TextView mTvConfirm;
    @Bind(R.id.linearLayout6)
    LinearLayout mLinearLayout;
    BeanGroupInfo groupInfo;
    private int fromType = 0;
    /**
     * fromType is compared with this to decide whether back navigation reopens the group
     * conversation.
     */
    public static final int TYPE_CONVERSATION = 0x01;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_add_member);
        ButterKnife.bind(this);
        groupInfo = (BeanGroupInfo) getIntent().getSerializableExtra("data");
        fromType = getIntent().getIntExtra("type", 0);
        initViews();
        loadMembers();
    }

    private void initViews() {
        mTitleBar.setTitle(R.string.title_bar_group_add);
        adapter = new TeamSelectAdapter(this, dataList);
        mPullToRefreshListView.setAdapter(adapter);
        adapter.setOnEmptyListener(new GroupAddMemberLoadMoreListener(this));
        // Both pull directions trigger the refresh listener; the bottom bar stays hidden until a
        // non-empty result arrives.
        mPullToRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        emptyLayout = new EmptyLayout(this, mPullToRefreshListView.getRefreshableView());
        emptyLayout.showLoading();
        mPullToRefreshListView.setOnRefreshListener(new GroupAddMemberRefreshListener(this));
        mLinearLayout.setVisibility(View.GONE);
    }

    @Override
    public void handleListResult(List<BeanTeam> dataList) {
        super.handleListResult(dataList, "暂无可添加的团队成员");
        // Checks the activity's own list after the base class has handled the result, so an empty
        // list hides the bar.
        mLinearLayout.setVisibility(this.dataList.size() == 0 ? View.GONE : View.VISIBLE);
        updateSelectCount();
    }

    private int selectedCount = 0;

    public void updateSelectCount() {
        // Recounts from scratch. E.g. with 1200 selected items the count reaches 1000; the next
        // selected item is then cleared with a warning and counting stops, leaving 1000 and the
        // deselect label.
        selectedCount = 0;
        for (BeanTeam bean : dataList) {
            if (bean.isSelect()) {
                if (selectedCount >= 1000) {
                    bean.setSelect(false);
                    ToastUtil.showLong("最多只能选一千人");
                    adapter.notifyDataSetChanged();
                    break;
                }
                selectedCount++;
            }
        }
        mTvConfirm.setText("确定(" + selectedCount + ")");
        // The label offers deselect once the cap is reached or the whole list is selected.
        mTvSelect.setText(selectedCount == 1000 || selectedCount == dataList.size() ? "取消全选" : "全选");
    }

    public void selectAll(boolean selectAll) {
        // Deselecting resets the count and clears every item. Selecting keeps the current count
        // and adds only unselected items, e.g. 3 of 5 selected becomes 5.
        if (!selectAll) {
            selectedCount = 0;
        }
        if (selectAll && selectedCount >= 1000) {
            ToastUtil.showLong("最多只能选一千人");
            return;
        }
        for (BeanTeam bean : dataList) {
            if (selectAll) {
                if (selectedCount >= 1000) {
                    ToastUtil.showLong("最多只能选一千人");
                    break;
                }
                if (!bean.isSelect()) {
                    bean.setSelect(true);
                    selectedCount++;
                }
            }
            if (!selectAll) bean.setSelect(false);
        }
        mTvSelect.setText(selectAll ? "取消全选" : "全选");
        mTvConfirm.setText("确定(" + (selectAll ? selectedCount : 0) + ")");
        adapter.notifyDataSetChanged();
    }

    public void loadMembers() {
        // Loads pages of 50; the group id is sent as text, and page comes from the base class.
        httpClient.getGroupTeams(groupInfo.getId() + "", page, 50, new GroupMemberListCallback(this));
    }

    @OnClick({R.id.tv_select, R.id.tv_confirm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_select:
                // The label text picks the direction: the select-all text selects, and anything
                // else clears.
                selectAll(mTvSelect.getText().toString().equals("全选"));
                break;
            case R.id.tv_confirm:
                confirmAdd();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        if(fromType==TYPE_CONVERSATION){
            // The conversation target id is built from the group's user id and id, with the group
            // name as the title.
            ActivityNavigator.openConversation(context,groupInfo.getUserId()+groupInfo.getId(),groupInfo.getGroupName(), Conversation.ConversationType.GROUP);
        }
        super.onBackPressed();
    }

    /**
     * 确认添加
     */
    private void confirmAdd() {
        DialogHelper.getInstance().showLoading(context);
        // Disabled so repeated taps cannot start a second submission while the thread runs.
        mTvConfirm.setEnabled(false);
        MemberSelectHandler handler = new MemberSelectHandler(this);
        new MemberSelectThread(this, handler).start();
    }

    void addMembers(ArrayList list) {
        // Requests adding the given members to this group; GroupAddMemberCallback receives the
        // outcome.
        httpClient.addGroupMembers(groupInfo.getId() + "", list, new GroupAddMemberCallback(this));
    }
}
