/*
 * Shows the messages of one SYSTEM-type Rong conversation in a pull-to-refresh list. onCreate
 * takes the target id and message type from the intent extras or a link, and initAdapter picks the
 * title and adapter by type. loadLatestMessages fetches the newest ten, and loadHistoryMessages
 * pages further, anchored at the last item in the list. While the screen is resumed, the
 * conversation is marked as current in ConversationHelper.
 */
package com.syretec.workman.activity.message;

import android.os.Bundle;
import android.text.TextUtils;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.handmark.pulltorefresh.library.emotylayout.EmptyLayout;
import com.syretec.workman.R;
import com.syretec.workman.activity.base.BaseListActivity;
import com.syretec.workman.adapter.FoundMessageAdapter;
import com.syretec.workman.adapter.MessageAdapter;
import com.syretec.workman.adapter.MessageListAdapter;
import com.syretec.workman.custom.CustomVoice;
import com.syretec.workman.custom.TitleBar;
import com.syretec.workman.db.DataManager;
import com.syretec.workman.model.UserInfos;
import com.syretec.workman.util.ConversationHelper;
import com.syretec.workman.util.ToastUtil;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import java.util.List;

public class OrderMsgActivity extends BaseListActivity<Message> {

    @Bind(R.id.titleBar)
    TitleBar mTitleBar;

    @Bind(R.id.pullToRefreshListView)
    PullToRefreshListView mPullToRefreshListView;
    private String targetId;
    private int messageType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pulltorefreshlistview);
        ButterKnife.bind(this);
        targetId = getIntent().getStringExtra("value");
        // Defaults to 0 when the extra is missing, which initAdapter treats as a customer
        // conversation.
        messageType = getIntent().getIntExtra("type", 0);
        // Fallback when the screen is opened from a link. The "type" query parameter should then be
        // an integer, otherwise the type read from the extras is kept.
        if (TextUtils.isEmpty(targetId) && getIntent().getData() != null) {
            targetId = getIntent().getData().getQueryParameter("targetId");
            try {
                // If the parameter is absent, parseInt gets null and throws NumberFormatException,
                // so that case is caught the same way.
                messageType = Integer.parseInt(getIntent().getData().getQueryParameter("type"));
            } catch (NumberFormatException e) {
                // Keeps the type read from the extras.
            }
        }
        initAdapter();
        loadLatestMessages();
    }

    final void loadLatestMessages() {
        // Asks for the 10 latest messages; the callback receives this activity.
        RongIMClient.getInstance().getLatestMessages(Conversation.ConversationType.SYSTEM, targetId, 10, new OrderMsgHistoryCallback(this));
    }

    @Override
    public void handleListResult(List dataList) {
        // An empty first page means the conversation has nothing to show, so it is deleted locally
        // and the screen closes. Empty later pages go to the base class like any other result.
        if (page == 0 && (dataList == null || dataList.size() == 0)) {
            // Removal is skipped when RongIM has no client.
            if (RongIM.getInstance().getRongIMClient() != null) {
                RongIM.getInstance().getRongIMClient().removeConversation(Conversation.ConversationType.SYSTEM, targetId);
            }
            ToastUtil.showLong("无更多数据");
            finish();
        } else {
            mPullToRefreshListView.onRefreshComplete();
            super.handleListResult(dataList);
        }
    }

    private void initAdapter() {
        // Types 3 and 2 choose fixed titles. Any other value, including the default 0, is treated
        // as a customer conversation titled with the stored user name or a fallback.
        if (messageType == 3) {
            mTitleBar.setTitleText("消息");
            adapter = new MessageListAdapter(context, dataList);
        } else if (messageType == 2) {
            mTitleBar.setTitleText("活动公告");
            adapter = new MessageAdapter(context, dataList);
        } else {
            UserInfos userInfos = DataManager.getInstance().getUserInfo(targetId);
            String name = null;
            if (userInfos != null) {
                name = userInfos.getName();
            }

            mTitleBar.setTitleText(TextUtils.isEmpty(name) ? "顾客" : name);
            adapter = new FoundMessageAdapter(context, dataList);
        }

        // Both listeners are built around this activity, and the list allows pulling from both
        // ends.
        adapter.setOnEmptyListener(new OrderMsgLoadMoreListener(this));
        mPullToRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        emptyLayout = new EmptyLayout(this, mPullToRefreshListView.getRefreshableView());
        emptyLayout.showLoading();
        mPullToRefreshListView.setAdapter(adapter);
        mPullToRefreshListView.setOnRefreshListener(new OrderMsgRefreshListener(this));
    }

    final void loadHistoryMessages() {
        // Precondition: dataList must hold at least one message, because the last item's id
        // anchors the request for the next 10 history messages.
        RongIMClient.getInstance().getHistoryMessages(Conversation.ConversationType.SYSTEM, targetId, dataList.get(dataList.size() - 1).getMessageId(), 10, new OrderMsgUpdateCallback(this));
    }

    @Override
    public void onPause() {
        super.onPause();
        // Releases voice playback through CustomVoice before leaving.
        CustomVoice.releaseAll();
        // Its messages are notified again.
        ConversationHelper.getInstance().setCurrentConversation(null);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The key is targetId followed by the type's string form, and onPause sets it back to
        // null.
        ConversationHelper.getInstance().setCurrentConversation(targetId + Conversation.ConversationType.SYSTEM);
    }

}
