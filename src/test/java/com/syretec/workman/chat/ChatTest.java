/*
 * Each test follows the same rhythm: Backend.start, login and inject drive a server the tests
 * control, pollNow hands what is queued to the IM client, and idling the main looper runs the
 * app's callbacks, so every check comes after that pair. Setup connects the worker before each
 * test and teardown logs out after it. One test sends from the chat screen and then finds the
 * conversation in the list fragment, one injects a private text and reads the unread count, and
 * one injects a group text followed by a command and looks for the group-out broadcast.
 */
package com.syretec.workman.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.syretec.workman.Backend;
import com.syretec.workman.R;
import com.syretec.workman.activity.ConversationFragment2;
import com.syretec.workman.activity.message.ConversationActivity;

import io.rong.imkit.RongIM;
import io.rong.imkit.model.UIConversation;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

/**
 * The IM as the app joins it: the logged-in worker connects with the token the backend issues, what
 * the chat screen sends goes through the relay, and what a customer or a group sends reaches
 * ImEventHandler.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {
    /**
     * The mobile number the worker logs in with in setup.
     */
    private static final String MOBILE = "13800000001";
    /**
     * The peer's id: the target of the chat screen and the sender of every injected message.
     */
    private static final String CUSTOMER = "c0ffee00c0ffee00c0ffee00c0ffee00";
    /**
     * Set in setup from the login reply; used as the expected sender and as the recipient of
     * injected messages.
     */
    private String userId;

    /** Logs the worker in through the API and connects the IM the way the main screen does. */
    @Before
    public void logInAndConnect() {
        Backend.start();
        userId = Backend.login(MOBILE).id;
        // No callback is passed; the test waits on the client's connection status instead.
        ImManager.getInstance().fetchCurrentToken(null);
        // idleUntil keeps running the looper until the condition holds, and the assertion fails if
        // it never reaches CONNECTED.
        assertTrue(Backend.idleUntil(() -> RongIMClient.getInstance().getCurrentConnectionStatus()
                == RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED));
        // Delivers whatever connecting queued before the test proper begins.
        RongIMClient.getInstance().pollNow();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** As logging out does (AppContext.clearUserInfo): the next test connects afresh. */
    @After
    public void logOut() {
        RongIM.getInstance().logout();
    }

    @Test
    public void whatTheChatScreenSendsIsRelayedAndListed() throws Exception {
        // A deep link to a private conversation with the customer; the title is URI-encoded
        // because it is not ASCII.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("rong://com.syretec.workman/conversation/private?targetId="
                + CUSTOMER + "&title=" + Uri.encode("顾客")));
        intent.setClass(RuntimeEnvironment.getApplication(), ConversationActivity.class);
        ActivityController<ConversationActivity> screen = Robolectric.buildActivity(ConversationActivity.class, intent).setup();
        ConversationActivity activity = screen.get();
        ViewGroup chat = (ViewGroup) activity.getSupportFragmentManager().findFragmentById(R.id.conversation).getView();
        // The chat fragment's second child is the input bar, whose child 0 is the text field and
        // child 3 the send button, so a change to either layout breaks these lookups.
        ViewGroup bar = (ViewGroup) chat.getChildAt(1);
        ((EditText) bar.getChildAt(0)).setText("您好，我是张师傅");
        bar.getChildAt(3).performClick();
        // The send reaches the relay only after polling, and its status update lands only after
        // the looper is idled.
        RongIMClient.getInstance().pollNow();
        shadowOf(Looper.getMainLooper()).idle();

        // Item 0 of the message list is the message just sent, which must be marked SENT and carry
        // the logged-in user as sender.
        Message sent = (Message) ((ListView) chat.getChildAt(0)).getAdapter().getItem(0);
        assertEquals(Message.SentStatus.SENT, sent.getSentStatus());
        assertEquals(userId, sent.getSenderUserId());
        // The chat screen is torn down before the conversation list is hosted on its own in a bare
        // FragmentActivity.
        screen.pause().stop().destroy();
        ActivityController<FragmentActivity> tab = Robolectric.buildActivity(FragmentActivity.class).setup();
        FragmentActivity host = tab.get();
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, ConversationFragment2.newInstance(null, null)).commitNow();
        // The conversation list is a child fragment of ConversationFragment2 with the id
        // conversationlist, and its view is the ListView itself.
        ListView list = (ListView) host.getSupportFragmentManager().getFragments().get(0).getChildFragmentManager()
                .findFragmentById(R.id.conversationlist).getView();
        assertEquals(CUSTOMER, ((UIConversation) list.getAdapter().getItem(0)).getConversationTargetId());
        tab.pause().stop().destroy();
    }

    @Test
    public void aCustomersMessageIsStoredAndRaisesTheUnreadCount() throws Exception {
        // Injects a private text message (RC:TxtMsg) from the customer to the logged-in worker.
        Backend.inject("{\"from\":\"" + CUSTOMER + "\",\"to\":\"" + userId + "\",\"conversationType\":\"PRIVATE\","
                + "\"objectName\":\"RC:TxtMsg\",\"content\":{\"content\":\"师傅您好\"}}");
        RongIMClient.getInstance().pollNow();
        shadowOf(Looper.getMainLooper()).idle();

        // Receiving the message must make the app broadcast its unread-count action.
        assertTrue(broadcastSent("com.syretec.workman.ACTION_IM_UN_READ_COUNT"));
        // A one-element array lets the anonymous callback hand back its result; it stays null if
        // onError runs.
        final Integer[] total = new Integer[1];
        RongIMClient.getInstance().getTotalUnreadCount(new RongIMClient.ResultCallback<Integer>() {
            @Override
            public void onSuccess(Integer count) {
                total[0] = count;
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
            }
        });
        // The count arrives through the main looper, so it is idled before the value is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Integer.valueOf(1), total[0]);
        List<Conversation> list = RongIMClient.getInstance().getConversationList(Conversation.ConversationType.PRIVATE);
        // The customer's conversation is first in the private list.
        assertEquals(CUSTOMER, list.get(0).getTargetId());
    }

    @Test
    public void aDismissedGroupIsRemovedAndItsScreensAreClosed() throws Exception {
        // A group id built from the worker's id, used as the target of both injected messages.
        String group = userId + "7";
        Backend.inject("{\"from\":\"" + CUSTOMER + "\",\"to\":\"" + userId + "\",\"conversationType\":\"GROUP\",\"targetId\":\"" + group
                + "\",\"objectName\":\"RC:TxtMsg\",\"content\":{\"content\":\"大家好\"}}");
        // A command message named group whose data has type 2, sent after the text so that a group
        // conversation exists first; its data is JSON inside a JSON string, hence the doubled
        // escaping.
        Backend.inject("{\"from\":\"" + CUSTOMER + "\",\"to\":\"" + userId + "\",\"conversationType\":\"GROUP\",\"targetId\":\"" + group
                + "\",\"objectName\":\"RC:CmdMsg\",\"content\":{\"name\":\"group\",\"data\":\"{\\\"type\\\":2}\"}}");
        RongIMClient.getInstance().pollNow();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(RongIMClient.getInstance().getConversationList(Conversation.ConversationType.GROUP).isEmpty());
        Intent out = null;
        // Keeps the last recorded broadcast carrying the group-out action, whose value extra must
        // name the group.
        for (Intent intent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            if ("com.syretec.workman.ACTION_GROUP_OUT".equals(intent.getAction())) {
                out = intent;
            }
        }
        assertNotNull(out);
        assertEquals(group, out.getStringExtra("value"));
    }

    /**
     * True when any broadcast Robolectric recorded for the application carries the given action.
     */
    private static boolean broadcastSent(String action) {
        for (Intent intent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            if (action.equals(intent.getAction())) {
                return true;
            }
        }
        return false;
    }
}
