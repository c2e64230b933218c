/*
 * Hosts a chat screen whose peer and type come from the intent's data URI, and drives the
 * conversation fragment with a URI of its own. handleIntent parses the URI, reacts to the type,
 * points the fragment at the conversation, sets the title and queries the peer's blacklist status;
 * onNewIntent runs it again for a new URI. The right button opens a blacklist dialog for private
 * chats or the group settings for groups. While visible, the activity marks itself as the current
 * conversation. A broadcast receiver closes it when its group is dissolved.
 */
package com.syretec.workman.activity.message;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syretec.workman.R;
import com.syretec.workman.activity.MainActivity;
import com.syretec.workman.activity.base.BaseFragmentActivity;
import com.syretec.workman.chat.ImManager;
import com.syretec.workman.custom.TitleBar;
import com.syretec.workman.util.ActivityNavigator;
import com.syretec.workman.util.ConversationHelper;
import com.syretec.workman.util.DialogHelper;
import com.syretec.workman.util.Logger;
import com.syretec.workman.util.ToastUtil;

import io.rong.imkit.RongIM;
import io.rong.imkit.fragment.ConversationFragment;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import java.util.Locale;

public class ConversationActivity extends BaseFragmentActivity implements View.OnClickListener {
    @Bind(R.id.title_bar)
    TitleBar mTitleBar;
    /**
     * Set by handleIntent from the URI's query parameters; title fills the title bar.
     */
    private String targetId, targetIds, title;
    private Conversation.ConversationType conversationType;
    private GroupOutReceiver groupOutReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_conversation);
        ButterKnife.bind(this);

        Intent intent = getIntent();
        // Registered before handleIntent, which may call finish. onDestroy unregisters it in every
        // case, since the field is set here.
        registerGroupOutReceiver();
        handleIntent(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The key joins the target id and the type name, e.g. "42" and GROUP give "42GROUP". It is
        // cleared again in onPause.
        ConversationHelper.getInstance().setCurrentConversation(targetId + conversationType);
        if (RongIMClient.getInstance().getCurrentConnectionStatus()
                == RongIMClient.ConnectionStatusListener.ConnectionStatus.DISCONNECTED) {
            // On return to the screen, reconnects only when the client reports it is disconnected.
            ImManager.getInstance().fetchCurrentToken(null);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The chat leaves the screen: its messages are notified again.
        ConversationHelper.getInstance().setCurrentConversation(null);
    }

    private void handleIntent(Intent intent) {
        // A URI is required; without one the screen closes.
        if (intent.getData() == null) {
            finish();
        } else {
            targetId = intent.getData().getQueryParameter("targetId");
            targetIds = intent.getData().getQueryParameter("targetIds");
            title = intent.getData().getQueryParameter("title");
            // The type comes from the last path segment, upper-cased with a fixed locale so that
            // e.g. "private" maps to PRIVATE whatever the device locale. An unknown segment makes
            // valueOf throw.
            conversationType = Conversation.ConversationType.valueOf(intent.getData().getLastPathSegment().toUpperCase(Locale.US));
            checkConversationType(conversationType, targetId);
            setConversationUri(conversationType, targetId);
            mTitleBar.setTitleText(title);
            mTitleBar.setRightBtnRightResource(R.drawable.more_navigation);
            RongIMClient.getInstance().getBlacklistStatus(targetId, new BlacklistQueryCallback(this));
        }
    }

    /**
     * Compared with the value of IN_BLACK_LIST; until assigned, it holds 0.
     */
    int blacklistStatus;
    @OnClick(R.id.action_right)
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.action_right:
                onRightButtonClick();
                break;
            case R.id.tv_add:
                // The same button either adds or removes, chosen by the last known status, and the
                // dialog is closed either way.
                if (blacklistStatus == RongIMClient.BlacklistStatus.IN_BLACK_LIST.getValue()) {
                    removeFromBlacklist();
                } else {
                    addToBlacklist();
                }
                blacklistDialog.dismiss();
                break;
            case R.id.tv_cancel:
                blacklistDialog.dismiss();
                break;
        }
    }

    private Dialog blacklistDialog;
    private TextView addButton;

    private void onRightButtonClick() {
        // Conversation types other than private and group ignore the button.
        switch (conversationType) {
            case PRIVATE:
                // The dialog is built once and reused; only the button text is refreshed on each
                // show, to match blacklistStatus.
                if (blacklistDialog == null) {
                    blacklistDialog = DialogHelper.getInstance().createBottomSheetDialog(this, R.layout.dialog_blacklist);
                    addButton = (TextView) blacklistDialog.findViewById(R.id.tv_add);
                    addButton.setOnClickListener(this);
                    blacklistDialog.findViewById(R.id.tv_cancel).setOnClickListener(this);
                }
                addButton.setText(blacklistStatus == RongIMClient.BlacklistStatus.IN_BLACK_LIST.getValue()
                        ? "移除黑名单"
                        : "加入黑名单");
                blacklistDialog.show();
                break;
            case GROUP:
                //跳转到 群聊设置 页面
                ActivityNavigator.startGroupTeamSettings(context, targetId);
                break;
        }

    }

    private void addToBlacklist() {
        RongIMClient.getInstance().addToBlacklist(targetId, new AddBlacklistCallback(this));
    }

    private void removeFromBlacklist() {
        RongIMClient.getInstance().removeFromBlacklist(targetId, new RemoveBlacklistCallback(this));
    }

    private void setConversationUri(Conversation.ConversationType type, String targetId) {
        ConversationFragment conversationFragment= (ConversationFragment) getSupportFragmentManager().findFragmentById(R.id.conversation);

        Uri uri = Uri.parse("rong://" + getApplicationInfo().packageName).buildUpon()
                .appendPath("conversation").appendPath(type.getName().toLowerCase())
                .appendQueryParameter("targetId", targetId).build();
        conversationFragment.setUri(uri);
    }

    private void checkConversationType(Conversation.ConversationType conversationType, String targetId) {
        if (conversationType != null) {
            Logger.info("conversationType", conversationType.toString());
            // The right button is shown only for private and group chats, and only while the IM
            // instance and its client exist.
            if (RongIM.getInstance() != null && RongIM.getInstance().getRongIMClient() != null) {
                switch (conversationType) {
                    case PRIVATE://单聊，显示屏蔽按钮
                    case GROUP:
                        mTitleBar.setRightBtnVisibility(View.VISIBLE);
                        break;
                    // System conversations are not shown here: MainActivity is opened with type 2
                    // and the target id, and this screen closes.
                    case SYSTEM://系统消息
                        //访问 系统消息页面
                        Intent intent = new Intent(this, MainActivity.class);
                        intent.putExtra("type", 2);
                        intent.putExtra("value", targetId);
                        startActivity(intent);
                        finish();
                        break;
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (groupOutReceiver != null) {
            unregisterReceiver(groupOutReceiver);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Re-parses a new URI in the same instance; the receiver is not registered again.
        handleIntent(intent);
    }

    public void registerGroupOutReceiver() {
        groupOutReceiver = new GroupOutReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.syretec.workman.ACTION_GROUP_OUT");
        registerReceiver(groupOutReceiver, intentFilter);
    }

    /**
     * 收到群组被解散的通知
     */
    private class GroupOutReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Closes only when the dissolved group's id, taken from the value extra, equals this
            // chat's target id; empty ids are ignored.
            if ("com.syretec.workman.ACTION_GROUP_OUT".equals(intent.getAction())) {
                String groupId = intent.getStringExtra("value");
                if (!TextUtils.isEmpty(groupId) && groupId.equals(targetId)) {
                    ImManager.getInstance().removeGroupConversation(targetId);
                    ToastUtil.showLong(R.string.group_not_des);
                    finish();
                }
            }
        }
    }
}
