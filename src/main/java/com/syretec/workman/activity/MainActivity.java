package com.syretec.workman.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.syretec.workman.R;
import com.syretec.workman.activity.base.BaseFragmentActivity;
import com.syretec.workman.chat.ImManager;
import com.syretec.workman.util.UserManager;

import io.rong.imkit.RongIM;
import io.rong.imkit.model.UIConversation;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

/**
 * 主界面: home, find, messages and mine tabs, with the unread badge on the messages tab.
 * The "type" extra picks the tab (0-3); ConversationActivity sends 2 for system messages, with the
 * sender as "value".
 */
public class MainActivity extends BaseFragmentActivity implements RadioGroup.OnCheckedChangeListener {

    private static final int[] TAB_IDS = {R.id.rb_home, R.id.rb_find, R.id.rb_message, R.id.rb_mine};

    TextView unreadMsgView;

    UserManager userManager;

    private RadioGroup mRgTabs;

    private Fragment[] fragments;

    private int current = -1;

    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("com.syretec.workman.ACTION_USER_LOGIN".equals(intent.getAction())) {
                connectIm();
            } else {
                refreshUnreadCount();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        userManager = userSession;
        unreadMsgView = (TextView) findViewById(R.id.tv_unread);
        fragments = new Fragment[]{new HomeFragment(), new FindFragment(), new ConversationFragment2(), new MineFragment()};
        mRgTabs = (RadioGroup) findViewById(R.id.rg_tabs);
        mRgTabs.setOnCheckedChangeListener(this);
        selectTab(getIntent());

        IntentFilter filter = new IntentFilter("com.syretec.workman.ACTION_IM_UN_READ_COUNT");
        filter.addAction("com.syretec.workman.ACTION_USER_LOGIN");
        registerReceiver(receiver, filter);
        if (userManager.isLoggedIn()) {
            connectIm();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        selectTab(intent);
    }

    private void selectTab(Intent intent) {
        int type = intent.getIntExtra("type", -1);
        mRgTabs.check(TAB_IDS[type >= 0 && type < TAB_IDS.length ? type : 0]);
        // A system link's sender opens as a tap on its row in the messages list does.
        String sender = intent.getStringExtra("value");
        if (type == 2 && sender != null) {
            for (Conversation conversation : RongIMClient.getInstance().getConversationList(Conversation.ConversationType.SYSTEM)) {
                if (sender.equals(conversation.getTargetId())) {
                    ImManager.getInstance().openConversation(this, UIConversation.obtain(conversation));
                }
            }
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        for (int i = 0; i < TAB_IDS.length; i++) {
            if (TAB_IDS[i] == checkedId) {
                showFragment(i);
            }
        }
    }

    private void showFragment(int index) {
        if (index == current) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (current >= 0) {
            transaction.hide(fragments[current]);
        }
        if (fragments[index].isAdded()) {
            transaction.show(fragments[index]);
        } else {
            transaction.add(R.id.fragment_container, fragments[index]);
        }
        transaction.commit();
        current = index;
    }

    /**
     * Connects the IM for the logged-in user; MainActivityListener then refreshes the badge and
     * asks for the city data.
     */
    private void connectIm() {
        ImManager.getInstance().fetchCurrentToken(new MainActivityListener(this));
    }

    void refreshUnreadCount() {
        if (RongIM.getInstance() != null && RongIM.getInstance().getRongIMClient() != null) {
            RongIM.getInstance().getRongIMClient().getTotalUnreadCount(new MainUnreadCallback(this));
        }
    }

    void requestCity() {
        httpClient.getHotCity(new MainDataCallback(this));
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(receiver);
        super.onDestroy();
    }
}
