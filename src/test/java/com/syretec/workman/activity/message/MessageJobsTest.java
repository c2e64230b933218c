/*
 * Drives the message features end to end from the main screen's messages tab. Each test follows
 * the same order: `@Before` starts the backend, `messagesTab` logs in and sets `me`, `inject`
 * posts IM messages addressed to `me` through the backend and then polls. Assertions are made on
 * conversation rows, notifications, toasts, broadcasts and started intents. Each screen built
 * through `open` is recorded in `screens` so `logOut` can tear it down and log out of the IM, and
 * every test connects afresh. `row` and `collect` flatten a list row's non-empty TextViews into
 * one '|'-joined string, which the tests match by prefix.
 */
package com.syretec.workman.activity.message;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.media.MediaPlayer;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.syretec.workman.Backend;
import com.syretec.workman.R;
import com.syretec.workman.activity.MainActivity;
import com.syretec.workman.activity.accounts.LoginActivity;
import com.syretec.workman.activity.accounts.ProfileActivity;
import com.syretec.workman.activity.found.SelectProjectActivity;
import com.syretec.workman.activity.mine.PersonalActivity;
import com.syretec.workman.activity.service.OrderDetailActivity;
import com.syretec.workman.custom.UserInfoItemEdit;
import com.syretec.workman.model.BeanOrder;
import com.syretec.workman.model.BeanUserHelp;
import com.syretec.workman.util.SharedPrefsUtil;
import com.syretec.workman.util.UserManager;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.ImageMessage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;

/**
 * Issue 16's message jobs from the main screen's messages tab: what customers and system accounts
 * send arrives through the backend stand-in's IM relay; the worker is 张师傅.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageJobsTest {
    /**
     * Used as both sender and target id of private messages, so each customer has exactly one
     * private conversation.
     */
    private static final String CUSTOMER = "a1b2c3d4e5f60718293a4b5c6d7e8f90";
    /**
     * A second customer gives the row-menu test two separate conversations.
     */
    private static final String CUSTOMER2 = "b2c3d4e5f60718293a4b5c6d7e8f90a1";
    /**
     * Holds every controller built by `open`, plus the personal screen, so teardown reaches all of
     * them.
     */
    private final List<ActivityController<?>> screens = new ArrayList<>();
    /**
     * Set by `messagesTab`; it is the `to` of each injected message and the removed user in the
     * group command test.
     */
    private String me;

    @Before
    public void startServer() {
        Backend.start();
    }

    /** Closes the screens (the IM's views stop listening) and logs out: the next test connects afresh. */
    @After
    public void logOut() {
        for (ActivityController<?> screen : screens) {
            // Each screen is walked through the end of its lifecycle so its IM views stop
            // listening before logout.
            screen.pause().stop().destroy();
        }
        // Logging out drops the IM session, so the next test's login connects from scratch.
        RongIM.getInstance().logout();
    }

    /** Logged in, the main screen on its messages tab (as a system link opens it), connected to the IM and set up. */
    private MainActivity messagesTab() {
        me = Backend.login("13800000001").id;
        // The `type` extra of 2 asks MainActivity to open on its messages tab.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("type", 2);
        MainActivity main = open(intent, MainActivity.class);
        // The current user info appears only after connecting, so waiting on it also waits for the
        // connection, which the next line then asserts.
        assertTrue(Backend.idleUntil(() -> RongIM.getInstance().getCurrentUserInfo() != null));
        assertEquals(RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED, RongIMClient.getInstance().getCurrentConnectionStatus());
        return main;
    }

    /** J1 */
    @Test
    public void loggingInConnectsTheIm() {
        messagesTab();
        assertEquals("张师傅", RongIM.getInstance().getCurrentUserInfo().getName());
    }

    /** J2 */
    @Test
    public void aCustomersMessageIsListed() throws Exception {
        MainActivity main = messagesTab();
        inject(CUSTOMER, "PRIVATE", CUSTOMER, "RC:TxtMsg", text("师傅您好", null));
        // The row reads sender name, unread count 1, last text, then further texts; `idleUntil` is
        // needed because the list refreshes asynchronously.
        assertTrue(Backend.idleUntil(() -> row(main, 0).startsWith("陈先生|1|师傅您好|")));
    }

    /** J3 */
    @Test
    public void theBadgeCountsUnreadMessages() throws Exception {
        MainActivity main = messagesTab();
        TextView badge = (TextView) main.findViewById(R.id.tv_unread);
        // At zero unread messages the badge is hidden; after two messages it shows "2". No wait is
        // needed because `inject` already idles the main looper.
        assertEquals(View.GONE, badge.getVisibility());
        inject(CUSTOMER, "PRIVATE", CUSTOMER, "RC:TxtMsg", text("在吗", null));
        inject(CUSTOMER, "PRIVATE", CUSTOMER, "RC:TxtMsg", text("师傅您好", null));
        assertEquals(View.VISIBLE, badge.getVisibility());
        assertEquals("2", badge.getText().toString());
    }

    /** J4: from his order's contact button. */
    @Test
    public void anOrderOpensTheChatWithItsCustomer() {
        messagesTab();
        // The order holds only its code; the detail screen loads the rest from the backend, so the
        // test waits until `tv_no` shows that code.
        OrderDetailActivity order = open(new Intent().putExtra("data", new BeanOrder("O202612150001")), OrderDetailActivity.class);
        assertTrue(Backend.idleUntil(() -> ((TextView) order.findViewById(R.id.tv_no)).getText().toString().contains("O202612150001")));
        order.findViewById(R.id.flt_contact).performClick();
        // The contact button starts the chat directly from the order screen, so the intent is read
        // from that activity's shadow.
        ConversationActivity chat = open(shadowOf(order).getNextStartedActivity(), ConversationActivity.class);
        assertEquals("陈先生", ((TextView) chat.findViewById(R.id.title)).getText().toString());
        assertEquals(View.VISIBLE, chat.findViewById(R.id.action_right).getVisibility());
    }

    /** J5: the customer's text and image show in the chat; a picked image goes to him through the file store. */
    @Test
    public void textAndImagesGoBothWays() throws Exception {
        MainActivity main = messagesTab();
        inject(CUSTOMER, "PRIVATE", CUSTOMER, "RC:TxtMsg", text("师傅您好", null));
        // The image's file is uploaded first so that its URL resolves on the backend when the chat
        // loads it.
        inject(CUSTOMER, "PRIVATE", CUSTOMER, "RC:ImgMsg", image(upload("c1.jpg", new byte[]{1, 2, 3})));
        ConversationActivity chat = chat(main);
        assertEquals("师傅您好", bubble(chat, 0));
        // Received messages keep their order: the text comes at 0 and the image at 1, and an image
        // bubble shows a placeholder text.
        assertEquals("[图片]", bubble(chat, 1));

        File picked = File.createTempFile("picked", ".jpg");
        Files.write(picked.toPath(), new byte[]{7, 8, 9});
        // Child 1 of the input bar is the image entry; it starts a GET_CONTENT picker for a
        // result.
        bar(chat).getChildAt(1).performClick();
        Intent picker = shadowOf(chat).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        shadowOf(chat).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        // The picked file is returned to the chat; polling and idling let the send finish before
        // the status is read.
        RongIMClient.getInstance().pollNow();
        shadowOf(Looper.getMainLooper()).idle();
        // The sent image follows the two received messages, so it sits at position 2.
        Message sent = message(chat, 2);
        assertEquals(Message.SentStatus.SENT, sent.getSentStatus());
        // Reading the remote URI back and getting bytes 7, 8, 9 shows the picked file's content
        // reached the file store.
        try (InputStream in = new URL(((ImageMessage) sent.getContent()).getRemoteUri().toString()).openStream()) {
            assertArrayEquals(new byte[]{7, 8, 9}, in.readAllBytes());
        }
    }

    /** J6 */
    @Test
    public void aPickedLocationIsSent() throws Exception {
        MainActivity main = messagesTab();
        inject(CUSTOMER, "PRIVATE", CUSTOMER, "RC:TxtMsg", text("您在哪", null));
        ConversationActivity chat = chat(main);
        // Child 2 of the bar is the location entry; that screen is started from the application
        // context, so its intent is read from the application's shadow.
        bar(chat).getChildAt(2).performClick();
        BDLocationActivity map = open(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity(), BDLocationActivity.class);
        assertEquals("选取位置", ((TextView) map.findViewById(R.id.title)).getText().toString());
        // `locationMessage` is filled once the map has resolved a position, and its address is
        // shown in `mRb`.
        assertTrue(Backend.idleUntil(() -> map.locationMessage != null));
        String address = map.mRb.getText().toString();
        // Tapping `action_right` sends the location and finishes the map screen.
        Backend.tap(map.findViewById(R.id.action_right));
        assertTrue(map.isFinishing());
        RongIMClient.getInstance().pollNow();
        shadowOf(Looper.getMainLooper()).idle();
        // The outgoing location bubble is the prefix "[位置] " followed by the address shown on the
        // map, at position 1 after the customer's text.
        assertEquals("[位置] " + address, bubble(chat, 1));
        assertEquals(Message.SentStatus.SENT, message(chat, 1).getSentStatus());
    }

    /** J7 */
    @Test
    public void aReceivedLocationShowsOnTheMap() throws Exception {
        MainActivity main = messagesTab();
        JsonObject location = new JsonObject();
        location.addProperty("lat", 23.135);
        location.addProperty("lng", 113.327);
        location.addProperty("poi", "广州市天河区体育东路");
        // A location message carries `lat`, `lng` and `poi`; the map shows `poi` as its text.
        inject(CUSTOMER, "PRIVATE", CUSTOMER, "RC:LBSMsg", location);
        ConversationActivity chat = chat(main);
        BDLocationActivity map = open(tap(chat, 0), BDLocationActivity.class);
        assertEquals("位置信息", ((TextView) map.findViewById(R.id.title)).getText().toString());
        assertEquals("广州市天河区体育东路", map.mRb.getText().toString());
        // Opened for a received location, the map has a different title and hides the send button.
        assertEquals(View.GONE, map.findViewById(R.id.action_right).getVisibility());
    }

    /** J8 */
    @Test
    public void aChatImageOpensAndIsSaved() throws Exception {
        MainActivity main = messagesTab();
        inject(CUSTOMER, "PRIVATE", CUSTOMER, "RC:ImgMsg", image(upload("c2.jpg", new byte[]{4, 5, 6})));
        PhotoActivity photo = open(tap(chat(main), 0), PhotoActivity.class);
        // `downloadedUri` is set once the image has been downloaded, and the save path below is
        // derived from it.
        assertTrue(Backend.idleUntil(() -> photo.downloadedUri != null));
        assertTrue(photo.getActionBar().isShowing());
        photo.openOptionsMenu();
        shadowOf(Looper.getMainLooper()).idle();
        // The save action is the menu item with id `R.id.icon`.
        shadowOf(photo).getOptionsMenu().performIdentifierAction(R.id.icon, 0);
        assertTrue(ShadowToast.showedToast("文件保存成功！"));
        // The saved copy is the downloaded file's name plus ".jpg" under RongCloud/Image in
        // external storage; bytes 4, 5, 6 prove it is the uploaded image.
        File saved = new File(Environment.getExternalStorageDirectory(), "RongCloud/Image/"
                + new File(photo.downloadedUri.getPath()).getName() + ".jpg");
        assertArrayEquals(new byte[]{4, 5, 6}, Files.readAllBytes(saved.toPath()));
    }

    /** J10 */
    @Test
    public void theRowMenuTopsMarksReadAndRemoves() throws Exception {
        MainActivity main = messagesTab();
        inject(CUSTOMER, "PRIVATE", CUSTOMER, "RC:TxtMsg", text("师傅您好", null));
        inject(CUSTOMER2, "PRIVATE", CUSTOMER2, "RC:TxtMsg", text("在吗", null));
        // The second customer's message came later and sits at row 0, so the first customer's row
        // is at 1.
        assertTrue(Backend.idleUntil(() -> row(main, 1).startsWith("陈先生|1|")));
        menu(main, 1, "置顶会话");
        // Pinning moves the conversation to row 0 and adds a prefix to its name.
        assertTrue(row(main, 0).startsWith("[置顶] 陈先生|1|"));
        menu(main, 0, "标记已读");
        // Marking read hides the unread count, and `collect` skips empty TextViews, so the last
        // text now follows the name directly.
        assertTrue(row(main, 0).startsWith("[置顶] 陈先生|师傅您好|"));
        menu(main, 1, "删除会话");
        // Deleting row 1 leaves only the pinned conversation.
        assertEquals(1, list(main).getAdapter().getCount());
    }

    /** J11a: an order message opens the order messages, and its row the order. */
    @Test
    public void anOrderMessageOpensItsOrder() throws Exception {
        MainActivity main = messagesTab();
        JsonObject order = new JsonObject();
        order.addProperty("userName", "陈先生");
        order.addProperty("title", "水管维修");
        order.addProperty("createTime", "20261216100000");
        order.addProperty("orderCode", "O202612150001");
        // A SYSTEM message from the order-done sender carries the order fields as its extra, and
        // its row shows that sender's display name.
        inject("sys_order_done", "SYSTEM", "sys_order_done", "RC:TxtMsg", text("陈先生的订单已完成", order));
        assertTrue(Backend.idleUntil(() -> row(main, 0).startsWith("订单完成通知|1|")));
        // `started(click(...))` uses the intent if the click already saw one, otherwise it waits
        // for the next start.
        OrderMsgActivity messages = open(started(click(main, 0)), OrderMsgActivity.class);
        assertEquals("消息", ((TextView) messages.findViewById(R.id.title)).getText().toString());
        View row = systemRow(messages);
        // The row's content joins `userName` and `title` with two spaces.
        assertEquals("陈先生  水管维修", ((TextView) row.findViewById(R.id.tv_content)).getText().toString());
        row.performClick();
        Intent detail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Tapping the row starts the order detail screen with a BeanOrder holding the order code.
        assertEquals("O202612150001", ((BeanOrder) detail.getSerializableExtra("data")).getOrderCode());
        shadowOf(Looper.getMainLooper()).idle();
        // After the tap the row's red dot is hidden.
        assertEquals(View.GONE, systemRow(messages).findViewById(R.id.tv_red).getVisibility());
    }

    /** J11b: an announcement with a page opens it. */
    @Test
    public void anAnnouncementOpensItsPage() throws Exception {
        MainActivity main = messagesTab();
        JsonObject announcement = new JsonObject();
        announcement.addProperty("id", 5);
        announcement.addProperty("title", "年终活动");
        announcement.addProperty("createTime", "20261216100000");
        announcement.addProperty("link", 1);
        // An announcement with `link` 1 from the paid-order sender; its message list is titled by
        // the announcement type.
        inject("sys_order_paid", "SYSTEM", "sys_order_paid", "RC:TxtMsg", text("年终活动", announcement));
        assertTrue(Backend.idleUntil(() -> row(main, 0).startsWith("订单支付通知|1|")));
        OrderMsgActivity messages = open(started(click(main, 0)), OrderMsgActivity.class);
        assertEquals("活动公告", ((TextView) messages.findViewById(R.id.title)).getText().toString());
        systemRow(messages).performClick();
        Intent page = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The page URL is the backend base URL plus "notice/" plus the id, so id 5 gives
        // `notice/5`.
        assertEquals(Backend.server.baseUrl() + "notice/5", page.getStringExtra("url"));
    }

    /** J11c: a customer's help post opens his posts, and the post the project choice for him. */
    @Test
    public void aHelpPostLeadsToOfferingHelp() throws Exception {
        MainActivity main = messagesTab();
        JsonObject help = new JsonObject();
        help.addProperty("id", 901);
        help.addProperty("helpTheme", "空调不制冷");
        help.addProperty("helpNeedy", "家里空调不制冷，需要上门检修");
        help.addProperty("createTime", "20261215080000");
        // A SYSTEM message from a customer's id carries a help post; its list is titled with the
        // customer's name.
        inject(CUSTOMER, "SYSTEM", CUSTOMER, "RC:TxtMsg", text("陈先生发布了一条求助", help));
        assertTrue(Backend.idleUntil(() -> row(main, 0).startsWith("陈先生|1|")));
        OrderMsgActivity messages = open(started(click(main, 0)), OrderMsgActivity.class);
        assertEquals("陈先生", ((TextView) messages.findViewById(R.id.title)).getText().toString());
        systemRow(messages).performClick();
        Intent select = started();
        // Tapping the post starts SelectProjectActivity carrying a BeanUserHelp whose id, 901,
        // comes from the extra.
        assertEquals(SelectProjectActivity.class.getName(), select.getComponent().getClassName());
        assertEquals(901, ((BeanUserHelp) select.getSerializableExtra("data")).getId());
    }

    /** Routing by sender type: a plain notice opens nothing, a sender of no known kind is refused. */
    @Test
    public void systemRowsRouteBySenderType() throws Exception {
        MainActivity main = messagesTab();
        inject("sys_notice", "SYSTEM", "sys_notice", "RC:TxtMsg", text("系统维护通知", null));
        inject(CUSTOMER, "SYSTEM", CUSTOMER, "RC:TxtMsg", text("您好", null));
        // The customer's message came later, so it is row 0, and the notice is row 1.
        assertTrue(Backend.idleUntil(() -> row(main, 1).startsWith("系统公告|1|")));
        click(main, 0);
        // The customer's system message has no extra, and tapping it shows the toast "异常消息".
        assertTrue(Backend.idleUntil(() -> ShadowToast.showedToast("异常消息")));
        // Tapping the notice starts no screen, so `click` returns null.
        assertNull(click(main, 1));
    }

    /** J12: an order purchase plays the sound, unless the setting turns it off. */
    @Test
    public void aPurchasePlaysTheSound() throws Exception {
        List<MediaPlayer> players = new ArrayList<>();
        // The media info gives each source a duration so the shadow players can prepare, and the
        // create listener records each player made.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        messagesTab();
        // With `play_no` false the purchase creates no player; set to true, a player is created
        // and reaches STARTED.
        SharedPrefsUtil.putBoolean("setting", "play_no", false);
        inject("sys_order_done", "SYSTEM", "sys_order_done", "RC:TxtMsg", text("陈先生购买了水管维修", null));
        assertTrue(players.isEmpty());
        SharedPrefsUtil.putBoolean("setting", "play_no", true);
        inject("sys_order_done", "SYSTEM", "sys_order_done", "RC:TxtMsg", text("陈先生购买了水管维修", null));
        assertTrue(Backend.idleUntil(() -> !players.isEmpty()));
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(players.get(0)).getState());
    }

    /** J13: also from a chat the worker has left for another screen. */
    @Test
    public void aMessageRaisesANotification() throws Exception {
        MainActivity main = messagesTab();
        inject(CUSTOMER, "PRIVATE", CUSTOMER, "RC:TxtMsg", text("师傅您好", null));
        // `notice` requires exactly one notification, so the second message's notification
        // replaces the first rather than adding one.
        assertEquals("师傅您好", notice());
        chat(main);
        // The chat just opened is paused so it is no longer in front when the next message
        // arrives.
        screens.get(screens.size() - 1).pause();
        open(new Intent().putExtra("data", new BeanOrder("O202612150001")), OrderDetailActivity.class);
        inject(CUSTOMER, "PRIVATE", CUSTOMER, "RC:ImgMsg", image(upload("c3.jpg", new byte[]{1})));
        assertEquals("[图片]", notice());
    }

    /** J14: the same worker connects on another device; this one is told and goes back to the login. */
    @Test
    public void signingInElsewhereLeadsBackToLogin() throws Exception {
        messagesTab();
        JsonObject mobile = new JsonObject();
        mobile.addProperty("mobile", "13800000001");
        // Logs the same phone number in as a second client: it requests an SMS code, reads the
        // code from the server, logs in, uses the session cookie to get an IM token, and connects
        // with that token.
        post("api/amoy/staff/actions/sendSmsCode", mobile.toString().getBytes(StandardCharsets.UTF_8));
        mobile.addProperty("securityCode", Backend.server.lastSmsCode("13800000001"));
        String session = JsonParser.parseString(post("api/amoy/staff/actions/login", mobile.toString().getBytes(StandardCharsets.UTF_8)))
                .getAsJsonObject().getAsJsonObject("data").get("sessionId").getAsString();
        URLConnection token = new URL(Backend.server.baseUrl() + "api/amoy/staff/im/token").openConnection();
        token.setRequestProperty("Cookie", "sessionId=" + session);
        String other = JsonParser.parseString(new String(token.getInputStream().readAllBytes(), StandardCharsets.UTF_8))
                .getAsJsonObject().getAsJsonObject("data").get("token").getAsString();
        new URL(Backend.server.baseUrl() + "im/connect?token=" + other).openStream().close();

        // Polling lets this client learn that the other connection took over.
        RongIMClient.getInstance().pollNow();
        assertTrue(Backend.idleUntil(() -> ShadowToast.showedToast("您的帐号已在其他设备登录")));
        assertEquals(LoginActivity.class.getName(), started().getComponent().getClassName());
        // The client opens the login screen and clears the logged-in state.
        assertFalse(UserManager.getInstance().isLoggedIn());
    }

    /** J28: a system conversation's link leads to the main screen's messages tab and the sender's messages. */
    @Test
    public void aSystemLinkOpensTheSendersMessages() throws Exception {
        messagesTab();
        inject("sys_order_done", "SYSTEM", "sys_order_done", "RC:TxtMsg", text("陈先生的订单已完成", null));
        // The link names a system conversation; ConversationActivity finishes at once and starts
        // MainActivity, which goes on to start OrderMsgActivity.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("rong://com.syretec.workman/conversation/system?targetId=sys_order_done"));
        ConversationActivity chat = open(link, ConversationActivity.class);
        assertTrue(chat.isFinishing());
        MainActivity main = open(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity(), MainActivity.class);
        assertTrue(((RadioButton) main.findViewById(R.id.rb_message)).isChecked());
        assertTrue(main.findViewById(R.id.conversationlist).isShown());
        Intent messages = started();
        // Joining the class name and the `value` extra checks both in one assertion.
        assertEquals(OrderMsgActivity.class.getName() + "|sys_order_done", messages.getComponent().getClassName() + "|" + messages.getStringExtra("value"));
    }

    /** J29: the name the worker edits is the one the IM shows for him. */
    @Test
    public void anEditedNameReachesTheIm() {
        // Another number logs in without `messagesTab`, so `me` stays unset; this test injects
        // nothing.
        Backend.login("13800000003");
        open(new Intent(), MainActivity.class);
        assertTrue(Backend.idleUntil(() -> RongIM.getInstance().getCurrentUserInfo() != null));
        ActivityController<PersonalActivity> personal = Robolectric.buildActivity(PersonalActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PersonalActivity.class)).setup();
        screens.add(personal);
        personal.get().findViewById(R.id.item_name).performClick();
        ProfileActivity name = open(shadowOf(personal.get()).getNextStartedActivity(), ProfileActivity.class);
        // The personal screen is paused and stopped while the profile editor is in front, then
        // restarted before the IM name is checked.
        personal.pause().stop();
        ((UserInfoItemEdit) name.findViewById(R.id.item_profile)).setValueText("王师傅");
        name.findViewById(R.id.action_right).performClick();
        assertTrue(Backend.idleUntil(name::isFinishing));
        personal.restart().resume();
        assertEquals("王师傅", RongIM.getInstance().getCurrentUserInfo().getName());
    }

    /** Command handling: only a removal naming this worker, in a group, takes the group away. */
    @Test
    public void groupCommandsRemoveTheGroupOnlyWhenTheyNameMe() throws Exception {
        messagesTab();
        String group = "c3d4e5f60718293a4b5c6d7e8f90a1b2" + "7";
        inject(CUSTOMER, "GROUP", group, "RC:TxtMsg", text("大家好", null));
        // A removal naming another user and a command in a private conversation both leave the
        // group, and command messages create no private conversation.
        inject(CUSTOMER, "GROUP", group, "RC:CmdMsg", command("{\"type\":1,\"userId\":\"" + CUSTOMER + "\"}"));
        inject(CUSTOMER, "PRIVATE", CUSTOMER, "RC:CmdMsg", command("{\"type\":2}"));
        assertEquals(1, RongIMClient.getInstance().getConversationList(Conversation.ConversationType.GROUP).size());
        assertTrue(RongIMClient.getInstance().getConversationList(Conversation.ConversationType.PRIVATE).isEmpty());
        // A removal naming `me` takes the group away and sends a broadcast whose `value` is the
        // group id.
        inject(CUSTOMER, "GROUP", group, "RC:CmdMsg", command("{\"type\":1,\"userId\":\"" + me + "\"}"));
        assertTrue(RongIMClient.getInstance().getConversationList(Conversation.ConversationType.GROUP).isEmpty());
        Intent out = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                .filter(i -> "com.syretec.workman.ACTION_GROUP_OUT".equals(i.getAction())).findFirst().get();
        assertEquals(group, out.getStringExtra("value"));
    }

    // ---- helpers

    /** The first message row of a system message list, once it is loaded. */
    private static View systemRow(OrderMsgActivity messages) {
        // Waits until exactly one message has loaded; the adapter's view at the header count is
        // the first data row, built without layout.
        assertTrue(Backend.idleUntil(() -> messages.dataList.size() == 1));
        ListView list = ((PullToRefreshListView) messages.findViewById(R.id.pullToRefreshListView)).getRefreshableView();
        return list.getAdapter().getView(list.getHeaderViewsCount(), null, list);
    }

    /** Long-presses a list row and picks the item of its menu. */
    private static void menu(MainActivity main, int position, String item) {
        ListView list = list(main);
        View row = list.getAdapter().getView(position, null, list);
        // The listener is called directly with the row's position as its id, which opens the row's
        // menu dialog.
        list.getOnItemLongClickListener().onItemLongClick(list, row, position, position);
        ViewGroup items = (ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.llt_content);
        // Each menu item whose name matches is clicked; idling afterwards runs the action's
        // effects.
        for (int i = 0; i < items.getChildCount(); i++) {
            TextView name = (TextView) items.getChildAt(i).findViewById(R.id.name);
            if (item.equals(name.getText().toString())) {
                name.performClick();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The screen the app opens next, once it does. */
    private static Intent started() {
        // The intent is peeked while waiting, then taken, so it is consumed only once.
        assertTrue(Backend.idleUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null));
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static Intent started(Intent already) {
        // `click` returns null when the screen starts only after its idle, and then this waits for
        // it.
        return already != null ? already : started();
    }

    /** The text of the one notification shown. */
    private static String notice() {
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> shown = shadowOf(manager).getAllNotifications();
        // Exactly one notification must be showing.
        assertEquals(1, shown.size());
        return shown.get(0).extras.getCharSequence(Notification.EXTRA_TEXT).toString();
    }

    private static JsonObject command(String data) {
        // A command message is named "group", and its `data` is the command's JSON as a string.
        JsonObject command = new JsonObject();
        command.addProperty("name", "group");
        command.addProperty("data", data);
        return command;
    }

    /** The chat with the customer, opened from his row as a user opens it. */
    private ConversationActivity chat(MainActivity main) {
        // The customer's conversation must be at row 0 before it is tapped.
        assertTrue(Backend.idleUntil(() -> row(main, 0).startsWith("陈先生")));
        return open(click(main, 0), ConversationActivity.class);
    }

    private static ViewGroup bar(ConversationActivity chat) {
        // The conversation fragment's view holds the message list at child 0 and the input bar at
        // child 1.
        return (ViewGroup) ((ViewGroup) chat.getSupportFragmentManager().findFragmentById(R.id.conversation).getView()).getChildAt(1);
    }

    private static ListView messages(ConversationActivity chat) {
        return (ListView) ((ViewGroup) chat.getSupportFragmentManager().findFragmentById(R.id.conversation).getView()).getChildAt(0);
    }

    private static Message message(ConversationActivity chat, int position) {
        return (Message) messages(chat).getAdapter().getItem(position);
    }

    /** Taps a message in the chat and gives the screen it opens. */
    private static Intent tap(ConversationActivity chat, int position) {
        ListView messages = messages(chat);
        messages.performItemClick(messages.getAdapter().getView(position, null, messages), position, position);
        // Returns null when the tap starts no screen.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Puts a file into the backend's file store, as the customer's app does, and gives its URL. */
    private static String upload(String key, byte[] data) throws Exception {
        post("api/files/" + key, data);
        // The URL uses the same path the upload posted to.
        return Backend.server.baseUrl() + "api/files/" + key;
    }

    private static JsonObject image(String url) {
        JsonObject image = new JsonObject();
        image.addProperty("imageUri", url);
        image.addProperty("thumbUri", url);
        return image;
    }

    private static ListView list(MainActivity main) {
        return (ListView) main.findViewById(R.id.conversationlist);
    }

    /** A list row's texts, joined with '|'. */
    private static String row(MainActivity main, int position) {
        ListView list = list(main);
        // A missing row yields "", so prefix checks inside `idleUntil` fail and retry instead of
        // throwing.
        if (list.getAdapter().getCount() <= position) {
            return "";
        }
        StringBuilder texts = new StringBuilder();
        collect(list.getAdapter().getView(position, null, list), texts);
        return texts.toString();
    }

    private static void collect(View view, StringBuilder texts) {
        // Depth-first and skipping empty TextViews, so a hidden or empty count leaves no gap in
        // the joined string.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append(texts.length() > 0 ? "|" : "").append(((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /** Taps a list row and gives the screen it opens. */
    private static Intent click(MainActivity main, int position) {
        ListView list = list(main);
        // Idling runs the click's handlers before the started intent is read; when nothing has
        // started yet, the result is null.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private <T extends Activity> T open(Intent intent, Class<T> screen) {
        assertNotNull(intent);
        // `setClass` points the intent at the given screen, so intents from links or other screens
        // can be built directly.
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent.setClass(RuntimeEnvironment.getApplication(), screen)).setup();
        screens.add(controller);
        return controller.get();
    }

    /** The text of a chat's message row (the content under the sender's name). */
    private static String bubble(ConversationActivity chat, int position) {
        ListView messages = messages(chat);
        ViewGroup row = (ViewGroup) messages.getAdapter().getView(position, null, messages);
        // In a message row, child 1 is the content view under the sender's name.
        return ((TextView) row.getChildAt(1)).getText().toString();
    }

    private static JsonObject text(String content, JsonObject extra) {
        JsonObject text = new JsonObject();
        text.addProperty("content", content);
        if (extra != null) {
            // The extra is stored as stringified JSON, so the message carries it as a plain string
            // field.
            text.addProperty("extra", extra.toString());
        }
        return text;
    }

    /** The server's own input to the relay (from a user with no client here), then the app's next poll. */
    private void inject(String from, String type, String target, String objectName, JsonObject content) throws Exception {
        JsonObject message = new JsonObject();
        message.addProperty("from", from);
        message.addProperty("to", me);
        message.addProperty("conversationType", type);
        message.addProperty("targetId", target);
        message.addProperty("objectName", objectName);
        message.add("content", content);
        // After the post, polling and idling make the app handle the message before `inject`
        // returns.
        post("im/inject", message.toString().getBytes(StandardCharsets.UTF_8));
        RongIMClient.getInstance().pollNow();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String post(String path, byte[] body) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(Backend.server.baseUrl() + path).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(body);
        }
        // A non-200 reply fails the test before the body is read.
        assertEquals(200, connection.getResponseCode());
        String reply = new String(connection.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        connection.disconnect();
        return reply;
    }
}
