/*
 * Checks that a customer's help posts, arriving as system messages, can be deleted from the screen
 * that lists them, and that a long press followed by cancel leaves them in place. The setup logs
 * in, stores the worker id in `me`, and waits until the IM client reports CONNECTED. Only then
 * does the test inject two posts, because each post is addressed to `me`. The test then opens the
 * conversation list in a bare host activity and taps the single conversation to reach
 * OrderMsgActivity. Deletion is checked twice: on the screen's `dataList` and again in the IM
 * client's own message store.
 */
package com.syretec.workman.activity.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.syretec.workman.Backend;
import com.syretec.workman.R;
import com.syretec.workman.activity.ConversationFragment2;
import com.syretec.workman.chat.ImManager;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * A customer's help posts, relayed as system messages, open from the conversation list as the
 * help-request messages; a long press deletes one after confirming.
 */
@RunWith(RobolectricTestRunner.class)
public class HelpMessageJobsTest {
    /**
     * Serves as both sender and target id, so both posts land in one SYSTEM conversation; the
     * store query near the end looks that conversation up by the same id.
     */
    private static final String CUSTOMER = "feed0000feed0000feed0000feed0000";
    private String me;

    @Before
    public void logInAndConnect() {
        Backend.start();
        me = Backend.login("13800000001").id;
        // Fetching the token starts the connection, and `idleUntil` keeps the looper running until
        // the status turns CONNECTED, so later polls have a live client.
        ImManager.getInstance().fetchCurrentToken(null);
        assertTrue(Backend.idleUntil(() -> RongIMClient.getInstance().getCurrentConnectionStatus()
                == RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED));
    }

    @Test
    public void deleteAHelpRequestMessage() throws Exception {
        post(1, "换锁");
        post(2, "疏通下水道");
        // `pollNow` pulls both injected posts, and idling the main looper runs their callbacks
        // before the conversation list is built.
        RongIMClient.getInstance().pollNow();
        shadowOf(Looper.getMainLooper()).idle();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // `commitNow` attaches the fragment synchronously, so its child fragment
        // `conversationlist` can be looked up on the very next line.
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, ConversationFragment2.newInstance(null, null)).commitNow();
        ListView conversations = (ListView) host.getSupportFragmentManager().getFragments().get(0).getChildFragmentManager()
                .findFragmentById(R.id.conversationlist).getView();
        // Only one conversation exists, so position 0 is the customer's system conversation.
        conversations.performItemClick(conversations.getAdapter().getView(0, null, conversations), 0, 0);
        assertTrue(Backend.idleUntil(() -> shadowOf(host).peekNextStartedActivity() != null));
        Intent intent = shadowOf(host).getNextStartedActivity();
        OrderMsgActivity screen = Robolectric.buildActivity(OrderMsgActivity.class, intent).setup().get();
        ListView list = ((PullToRefreshListView) screen.findViewById(R.id.pullToRefreshListView)).getRefreshableView();
        // The messages load asynchronously, so the test waits for both posts before pressing any
        // row.
        assertTrue(Backend.idleUntil(() -> screen.dataList.size() == 2));

        row(list, 0).performLongClick();
        // Cancelling the confirmation dialog must leave both posts in place, which the count check
        // below confirms.
        ShadowDialog.getLatestDialog().findViewById(R.id.cancel).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, screen.dataList.size());
        row(list, 0).performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
        // After confirming, the list shrinks to one item; the surviving row is the first post, so
        // row 0 had shown the later post.
        assertTrue(Backend.idleUntil(() -> screen.dataList.size() == 1));
        assertEquals("换锁", ((TextView) row(list, 0).findViewById(R.id.tv_title)).getText().toString());
        List<Message> kept = new ArrayList<>();
        // The IM store is queried as well as the list, so deletion is checked beyond the view;
        // `onError` adds nothing, and a failure then shows as a size mismatch.
        RongIMClient.getInstance().getLatestMessages(Conversation.ConversationType.SYSTEM, CUSTOMER, 10, new RongIMClient.ResultCallback<List<Message>>() {
            @Override public void onSuccess(List<Message> messages) { kept.addAll(messages); }
            @Override public void onError(RongIMClient.ErrorCode errorCode) { }
        });
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, kept.size());
    }

    /** The row as the list shows it (a long press reaches the list through its parent). */
    private static View row(ListView list, int i) {
        // Idling first lets a pending list refresh lay out its children; `getChildAt` counts
        // header views, so the data row index is offset by them.
        shadowOf(Looper.getMainLooper()).idle();
        return list.getChildAt(list.getHeaderViewsCount() + i);
    }

    /** The server relays a help post of the customer as a system message (its extra is the help). */
    private void post(int id, String theme) throws Exception {
        // The help JSON is escaped twice because it sits as a string inside the outer JSON's
        // `extra` field: for id 1 the outer JSON carries `"extra":"{\"id\":1,...}"`.
        String help = "{\\\"id\\\":" + id + ",\\\"helpTheme\\\":\\\"" + theme + "\\\",\\\"helpNeedyType\\\":0,\\\"helpNeedy\\\":\\\"尽快\\\"}";
        String json = "{\"from\":\"" + CUSTOMER + "\",\"to\":\"" + me + "\",\"conversationType\":\"SYSTEM\",\"targetId\":\""
                + CUSTOMER + "\",\"objectName\":\"RC:TxtMsg\",\"content\":{\"content\":\"顾客发布了一条求助\",\"extra\":\"" + help + "\"}}";
        Backend.inject(json);
    }
}
