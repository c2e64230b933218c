/*
 * Drives an order notice from end to end. A user logs in, fetches an IM token through the API and
 * connects the IM client. The test then injects a SYSTEM text message whose extra JSON carries the
 * order's user name, title, time and code. After a poll the client must hold exactly one SYSTEM
 * conversation. OrderMsgActivity, opened on that target, must then list one row whose content
 * joins the user name and the title with two spaces. A long press on that row must raise a dialog
 * without starting any activity.
 */
package com.syretec.workman.activity.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.syretec.workman.Backend;
import com.syretec.workman.R;
import com.syretec.workman.http.ApiClient;
import com.syretec.workman.model.BeanToken;
import com.syretec.workman.model.CurUser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

/**
 * An order notice the server sends to the IM relay shows as a row of the order messages list.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderMsgActivityTest {

    @Before
    public void startServer() {
        Backend.start();
    }

    @Test
    public void anOrderNoticeIsListed() throws Exception {
        // The returned user's id serves both for the token request and as the message recipient in
        // the inject below.
        CurUser me = Backend.login("13800000001");
        // getToken reports through this Result, and await blocks until it answers, which supplies
        // the token that connect needs.
        Backend.Result<BeanToken> token = new Backend.Result<>();
        ApiClient.getInstance().getToken(me.id, token);
        // A one-slot array lets the anonymous callback hand back a result. Null means no callback
        // has fired yet, an empty string means success, and any other text names the failure.
        final String[] connected = new String[1];
        RongIMClient.connect(token.await().getToken(), new RongIMClient.ConnectCallback() {
            @Override public void onTokenIncorrect() { connected[0] = "token"; }
            @Override public void onSuccess(Object userId) { connected[0] = ""; }
            @Override public void onError(RongIMClient.ErrorCode errorCode) { connected[0] = errorCode.getMessage(); }
        });
        // idleUntil returns whether the condition came true. The equality then shows which
        // callback fired, so a rejected token fails with the text token.
        assertTrue(Backend.idleUntil(() -> connected[0] != null));
        assertEquals("", connected[0]);

        // The extra field is itself a JSON string nested inside content, which is why its quotes
        // are escaped twice; the list row reads the user name and title from it.
        Backend.inject("{\"from\":\"sys_order_done\",\"to\":\"" + me.id + "\",\"conversationType\":\"SYSTEM\","
                + "\"targetId\":\"sys_order_done\",\"objectName\":\"RC:TxtMsg\",\"content\":{\"content\":\"陈先生的订单已完成\","
                + "\"extra\":\"{\\\"userName\\\":\\\"陈先生\\\",\\\"title\\\":\\\"水管维修\\\",\\\"createTime\\\":\\\"20261216100000\\\",\\\"orderCode\\\":\\\"2016121600001\\\"}\"}}");
        // pollNow fetches the injected message at once instead of waiting for the client's next
        // poll.
        RongIMClient.getInstance().pollNow();
        assertTrue(Backend.idleUntil(() -> RongIMClient.getInstance().getConversationList(Conversation.ConversationType.SYSTEM).size() == 1));

        // The value extra matches the targetId of the injected message, so the screen loads that
        // conversation.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderMsgActivity.class)
                .putExtra("value", "sys_order_done").putExtra("type", 3);
        OrderMsgActivity activity = Robolectric.buildActivity(OrderMsgActivity.class, intent).setup().get();
        assertTrue(Backend.idleUntil(() -> activity.dataList.size() == 1));
        ListView list = ((PullToRefreshListView) activity.findViewById(R.id.pullToRefreshListView)).getRefreshableView();
        // Passing the header count as the position maps to the first data row. Building the row
        // straight from the adapter checks its text without needing layout.
        View row = list.getAdapter().getView(list.getHeaderViewsCount(), null, list);
        assertEquals("陈先生  水管维修", ((TextView) row.findViewById(R.id.tv_content)).getText().toString());

        // A finger held on the row asks to delete the notice and opens nothing behind the question.
        shadowOf(Looper.getMainLooper()).idle();
        // The looper is idled first so the list lays out its children; getChildAt then returns the
        // visible first data row at the same header offset.
        View shown = list.getChildAt(list.getHeaderViewsCount());
        long down = SystemClock.uptimeMillis();
        // The looper is advanced past the long-press timeout plus 200 ms between down and up at
        // the same point, so the pending long-press check fires and the gesture is not a tap.
        shown.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 10, 10, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 200));
        shown.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 10, 10, 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // No started activity shows that the long press was not also handled as an item click.
        assertNull(shadowOf(activity).getNextStartedActivity());
        // Closes the IM connection opened at the start of the test.
        RongIMClient.getInstance().disconnect();
    }
}
