/*
 * Shows a chat group's settings (name, number, description, the signed-in user's real name and a
 * sound switch) and lets the user leave the group or, as owner, dissolve it. ImManager splits the
 * group id string from the intent. Its prefix is compared with the user's id to decide ownership
 * in initViews and onClick, and its suffix fetches the details on every onResume. The details come
 * back through showGroupInfo, which fills the items and then requests the conversation's
 * notification status for the switch. A receiver registered in onCreate and removed in onDestroy
 * closes the screen when a group-out broadcast names this group.
 */
package com.syretec.workman.activity.message;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syretec.workman.R;
import com.syretec.workman.activity.base.BaseActivity;
import com.syretec.workman.chat.ImManager;
import com.syretec.workman.custom.CheckSwitchButton;
import com.syretec.workman.custom.UserInfoItem;
import com.syretec.workman.http.ApiClient;
import com.syretec.workman.model.BeanGroupInfo;
import com.syretec.workman.util.ActivityNavigator;
import com.syretec.workman.util.DialogHelper;
import com.syretec.workman.util.ToastUtil;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

/**
 * 群组信息界面
 */
public class GroupTeamSettingActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener {
    @Bind(R.id.tv_add)
    TextView mTvAdd;
    @Bind(R.id.tv_dismiss)
    TextView mTvDismiss;
    @Bind(R.id.item_group_name)
    UserInfoItem mItemGroupName;
    @Bind(R.id.item_des)
    UserInfoItem mItemDes;
    @Bind(R.id.item_user_name)
    UserInfoItem mItemUserName;
    @Bind(R.id.item_group_number)
    UserInfoItem mItemGroupNumber;
    @Bind(R.id.sbt_sound)
    CheckSwitchButton mSbtSound;
    /**
     * Composite group id from the "value" extra. It is used as is for the Rong conversation and
     * for the group-out broadcast and receiver match, and ImManager splits it into prefix and
     * suffix.
     */
    private String groupId;
    /**
     * Prefix of groupId, compared with the signed-in user's id to tell whether this user owns the
     * group.
     */
    private String ownerId;
    private GroupOutReceiver groupOutReceiver;
    /**
     * Null until the first detail request returns. The click handlers pass it on unchecked, while
     * dismissGroup and quitGroup return early when it is null.
     */
    BeanGroupInfo groupInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_team_setting);
        ButterKnife.bind(this);
        groupId = getIntent().getStringExtra("value");
        initViews();
        registerGroupOutReceiver();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on each resume refreshes the items after returning from the edit or member
        // screens.
        loadGroupInfo();
    }

    /**
     * 获取群组信息
     */
    private void loadGroupInfo() {
        ApiClient.getInstance().getGroupDetail(ImManager.getInstance().getIdSuffix(groupId), new GroupInfoCallback(this));
    }

    /*
     *显示群组信息
     */
    void showGroupInfo(BeanGroupInfo info) {
        groupInfo = info;
        // A null result is handled as the group no longer existing: its conversation is removed,
        // the group-out broadcast is sent, and this screen closes.
        if (groupInfo == null) {
            ToastUtil.showLong(R.string.group_not_des);
            ImManager.getInstance().removeGroupConversation(groupId);
            ActivityNavigator.sendGroupOutBroadcast(context, groupId);
            finish();
        } else {
            mItemGroupName.setValueText(groupInfo.getGroupName());
            // Appending an empty string turns the number into text.
            mItemGroupNumber.setValueText(groupInfo.getGroupNumber() + "");
            mItemDes.setValueText(groupInfo.getContent());
            mItemUserName.setValueText(userSession.loadUser().realName);
            loadNotificationStatus();
        }

    }

    /**
     * 获取会话通知状态
     */
    private void loadNotificationStatus() {
        RongIMClient.getInstance().getConversationNotificationStatus(Conversation.ConversationType.GROUP, groupId, new SoundStatusCallback(this));
    }

    /*
     * 修改群组通知状态 通知或者免打扰
     */
    private void updateNotificationStatus(Conversation.ConversationNotificationStatus status) {
        RongIM.getInstance().getRongIMClient().setConversationNotificationStatus(Conversation.ConversationType.GROUP, groupId, status, new NotificationStatusCallback(this));
    }

    private void initViews() {
        ownerId = ImManager.getInstance().getIdPrefix(groupId);
        // For a non-owner, the name item is locked, adding members is hidden, and the dismiss
        // button is relabelled for leaving.
        if (!ownerId.equals(userSession.loadUser().id)) {
            mItemGroupName.setItemValueArrowVisibility(false);
            mItemGroupName.setEnabled(false);
            mTvAdd.setVisibility(View.GONE);
            mTvDismiss.setText("退出该群");
        }
        // Once registered here, the switch reports every later change to onCheckedChanged,
        // including changes made from code through setChecked.
        mSbtSound.setOnCheckedChangeListener(this);
    }

    @OnClick({R.id.tv_add, R.id.tv_dismiss, R.id.item_group_name, R.id.item_des, R.id.item_group_number})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_add:
                ActivityNavigator.startGroupAddMember(context, groupInfo, 0);
                break;
            case R.id.tv_dismiss:
                // Ownership is checked again at click time to choose between the dissolve and the
                // leave confirmation.
                if (ownerId.equals(userSession.loadUser().id)) {
                    showDismissDialog();
                } else {
                    showQuitDialog();
                }
                break;
            case R.id.item_group_name:
                ActivityNavigator.startGroupInfoEdit(context, groupInfo, GroupInfoEditActivity.EDIT_TYPE_NAME);
                break;
            case R.id.item_des:
                ActivityNavigator.startGroupInfoEdit(context, groupInfo, GroupInfoEditActivity.EDIT_TYPE_DESCRIPTION);
                break;
            case R.id.item_group_number:
                ActivityNavigator.startGroupMembers(context, groupInfo);
                break;
        }
    }


    /*
         *显示是否退出群组
         */
    private void showQuitDialog() {
        DialogHelper.getInstance().showConfirmCancelDialog(context, null, "确定退出该群吗?", null, null, new GroupTeamSettingSecondClickAction(this));
    }

    /*
     *显示是否解散群组
     */
    private void showDismissDialog() {
        DialogHelper.getInstance().showConfirmCancelDialog(context, null, "确定解散该群吗?", null, null, new GroupTeamSettingFirstClickAction(this));
    }

    /**
     * 解散群组
     */
    final void dismissGroup() {
        // Without loaded details there is no id to send, so nothing happens.
        if (groupInfo == null) {
            return;
        }
        httpClient.requestById(groupInfo.getId(), new DismissGroupCallback(this));
    }

    /**
     * 退出群组
     */
    final void quitGroup() {
        if (groupInfo == null) {
            return;
        }
        // Only the group id is sent, converted to a string.
        httpClient.removeGroupMember("" + groupInfo.getId(), new QuitGroupCallback(this));
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        switch (compoundButton.getId()) {
            case R.id.sbt_sound:
                // Checked means normal notifications and unchecked means do-not-disturb, written
                // for the same GROUP conversation read in loadNotificationStatus.
                updateNotificationStatus(b ? Conversation.ConversationNotificationStatus.NOTIFY : Conversation.ConversationNotificationStatus.DO_NOT_DISTURB);
                break;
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
                // Compared against the outer groupId field, not the local variable of the same
                // name that holds the broadcast value.
                if (!TextUtils.isEmpty(groupId) && groupId.equals(GroupTeamSettingActivity.this.groupId)) {
                    ImManager.getInstance().removeGroupConversation(GroupTeamSettingActivity.this.groupId);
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only unregisters what registerGroupOutReceiver actually registered.
        if (groupOutReceiver != null) {
            unregisterReceiver(groupOutReceiver);
        }
    }
}
