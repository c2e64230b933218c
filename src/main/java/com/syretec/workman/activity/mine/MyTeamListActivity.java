/*
 * Lists team members in tabs and lets the user create a group. onCreate reads the invitation count
 * from the "value" extra (default 0), builds a tab pager whose fragments receive their tab index
 * and that count, then requests the team amount. A tap on action_right first requests group info
 * through TributeCallback. showCreateGroupDialog checks that the trimmed name is not empty, and
 * createGroup then sends it to the server.
 */
package com.syretec.workman.activity.mine;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syretec.workman.R;
import com.syretec.workman.activity.base.BaseFragmentActivity;
import com.syretec.workman.adapter.TitledFragmentPagerAdapter;
import com.syretec.workman.custom.CustomFragment;
import com.syretec.workman.custom.UserInfoItemEdit;
import com.syretec.workman.util.DialogHelper;
import com.syretec.workman.util.ToastUtil;

/**
 * 我的团队
 */
public class MyTeamListActivity extends BaseFragmentActivity {

    @Bind(R.id.tv_tribute)
    TextView mTvTribute;
    @Bind(R.id.customFragment)
    CustomFragment mCustomFragment;

    private int invitationNumber;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_team_list);
        ButterKnife.bind(this);
        // Must be read before initTabs, because the adapter copies this value into each fragment's
        // arguments.
        invitationNumber = getIntent().getIntExtra("value", 0);
        initTabs();
        loadTeamInfo();
    }

    private void loadTeamInfo() {
        httpClient.getAmount(new TeamInfoCallback(this));
    }

    private void initTabs() {
        // Placeholder total shown until the amount request returns.
        mTvTribute.setText("团队总进贡：￥0");
        mCustomFragment.setAdapter(new TeamPagerAdapter(getSupportFragmentManager()));
    }

    @OnClick({R.id.action_right})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.action_right:// 创建分组
                createGroupAction();
                break;

        }
    }

    /**
     * 获取当前进贡
     */
    private void createGroupAction() {
        // No dialog is shown here; the group info reply goes to TributeCallback.
        httpClient.getGroupInfo(new TributeCallback(this));
    }

    /**
     * 创建分组
     */
    Dialog createGroupDialog;

    final void showCreateGroupDialog() {
        // Each call builds a new dialog and replaces the field; the cancel listener dismisses
        // whichever dialog the field holds at click time.
        createGroupDialog = DialogHelper.getInstance().createCenterDialog(context, R.layout.dialog_create_group);
        final UserInfoItemEdit itemEdit = (UserInfoItemEdit) createGroupDialog.findViewById(R.id.group);
        createGroupDialog.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                createGroupDialog.dismiss();
            }
        });
        createGroupDialog.findViewById(R.id.confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimming rejects whitespace-only names: "  " becomes "", so the toast is shown
                // and no request is sent.
                String content = itemEdit.getValueText().trim();
                if (TextUtils.isEmpty(content)) {
                    ToastUtil.showShort("名称不能为空~");
                    return;
                }
                createGroup(content);
            }
        });
        createGroupDialog.show();
    }

    /**
     * 创建分组
     */
    final void createGroup(String name) {
        httpClient.createGroup(name, new CreateGroupCallback(this));
    }

    /**
     * A non-static inner class, so it can read invitationNumber and the activity's resources.
     */
    public class TeamPagerAdapter extends TitledFragmentPagerAdapter {

        /**
         * Caches one fragment per tab position 0 to 3, so each tab is created only once.
         */
        private TeamMemberListFragment firstFragment, secondFragment, thirdFragment, fourthFragment;

        public TeamPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public String[] getTitles() {
            return getResources().getStringArray(R.array.team_tabs);
        }

        @Override
        public Fragment getFragment(int position) {
            TeamMemberListFragment f = null;
            // A bundle is built on every call but attached only when a fragment is first created,
            // so each fragment keeps the invitationNumber it had at creation.
            Bundle bundle = new Bundle();
            bundle.putInt("type", position);
            bundle.putInt("value", invitationNumber);
            // Any position outside 0 to 3 returns null.
            switch (position) {
                case 0:
                    if (firstFragment == null) {
                        firstFragment = new TeamMemberListFragment();
                        firstFragment.setArguments(bundle);
                    }
                    f = firstFragment;
                    break;
                case 1:
                    if (secondFragment == null) {
                        secondFragment = new TeamMemberListFragment();
                        secondFragment.setArguments(bundle);
                    }
                    f = secondFragment;
                    break;
                case 2:
                    if (thirdFragment == null) {
                        thirdFragment = new TeamMemberListFragment();
                        thirdFragment.setArguments(bundle);
                    }
                    f = thirdFragment;
                    break;
                case 3:
                    if (fourthFragment == null) {
                        fourthFragment = new TeamMemberListFragment();
                        fourthFragment.setArguments(bundle);
                    }
                    f = fourthFragment;
                    break;
            }
            return f;
        }

        /**
         * Leaving out the super call skips the default teardown, so pages that scroll out of view
         * stay alive along with the cached fragments.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // 保留已创建的页面，不销毁
        }
    }
}
