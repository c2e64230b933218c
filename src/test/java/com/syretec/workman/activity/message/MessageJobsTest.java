package com.syretec.workman.activity.message;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.syretec.workman.Backend;
import com.syretec.workman.R;
import com.syretec.workman.activity.MainActivity;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;
import io.rong.message.ImageMessage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Issue 16's message jobs from the main screen's messages tab: what customers and system accounts
 * send arrives through the backend stand-in's IM relay; the worker is 张师傅.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageJobsTest {
    private static final String CUSTOMER = "a1b2c3d4e5f60718293a4b5c6d7e8f90";
    private String me;

    @Before
    public void startServer() {
        Backend.start();
    }

    /** As logging out does: the next test connects afresh. */
    @After
    public void logOut() {
        RongIM.getInstance().logout();
    }

    /** Logged in, the main screen on its messages tab (as a system link opens it), connected to the IM. */
    private MainActivity messagesTab() {
        me = Backend.login("13800000001").id;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("type", 2);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        assertTrue(Backend.idleUntil(() -> RongIMClient.getInstance().getCurrentConnectionStatus()
                == RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED));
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
        assertTrue(Backend.idleUntil(() -> row(main, 0).startsWith("陈先生|1|师傅您好|")));
    }

    /** J3 */
    @Test
    public void theBadgeCountsUnreadMessages() throws Exception {
        MainActivity main = messagesTab();
        TextView badge = (TextView) main.findViewById(R.id.tv_unread);
        assertEquals(View.GONE, badge.getVisibility());
        inject(CUSTOMER, "PRIVATE", CUSTOMER, "RC:TxtMsg", text("在吗", null));
        inject(CUSTOMER, "PRIVATE", CUSTOMER, "RC:TxtMsg", text("师傅您好", null));
        assertEquals(View.VISIBLE, badge.getVisibility());
        assertEquals("2", badge.getText().toString());
    }

    /** J4 */
    @Test
    public void aRowOpensTheChat() throws Exception {
        MainActivity main = messagesTab();
        inject(CUSTOMER, "PRIVATE", CUSTOMER, "RC:TxtMsg", text("师傅您好", null));
        assertTrue(Backend.idleUntil(() -> row(main, 0).startsWith("陈先生")));
        ConversationActivity chat = open(click(main, 0), ConversationActivity.class);
        assertEquals("陈先生", ((TextView) chat.findViewById(R.id.title)).getText().toString());
        assertEquals(View.VISIBLE, chat.findViewById(R.id.action_right).getVisibility());
        assertEquals("师傅您好", bubble(chat, 0));
    }

    /** J5: the customer's text and image show in the chat; a picked image goes to him through the file store. */
    @Test
    public void textAndImagesGoBothWays() throws Exception {
        MainActivity main = messagesTab();
        inject(CUSTOMER, "PRIVATE", CUSTOMER, "RC:TxtMsg", text("师傅您好", null));
        inject(CUSTOMER, "PRIVATE", CUSTOMER, "RC:ImgMsg", image(upload("c1.jpg", new byte[]{1, 2, 3})));
        ConversationActivity chat = chat(main);
        assertEquals("师傅您好", bubble(chat, 0));
        assertEquals("[图片]", bubble(chat, 1));

        File picked = File.createTempFile("picked", ".jpg");
        Files.write(picked.toPath(), new byte[]{7, 8, 9});
        bar(chat).getChildAt(1).performClick();
        Intent picker = shadowOf(chat).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        shadowOf(chat).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        RongIMClient.getInstance().pollNow();
        shadowOf(Looper.getMainLooper()).idle();
        Message sent = message(chat, 2);
        assertEquals(Message.SentStatus.SENT, sent.getSentStatus());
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
        bar(chat).getChildAt(2).performClick();
        BDLocationActivity map = open(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity(), BDLocationActivity.class);
        assertEquals("选取位置", ((TextView) map.findViewById(R.id.title)).getText().toString());
        assertTrue(Backend.idleUntil(() -> map.locationMessage != null));
        String address = map.mRb.getText().toString();
        map.findViewById(R.id.action_right).performClick();
        assertTrue(map.isFinishing());
        RongIMClient.getInstance().pollNow();
        shadowOf(Looper.getMainLooper()).idle();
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
        inject(CUSTOMER, "PRIVATE", CUSTOMER, "RC:LBSMsg", location);
        ConversationActivity chat = chat(main);
        BDLocationActivity map = open(tap(chat, 0), BDLocationActivity.class);
        assertEquals("位置信息", ((TextView) map.findViewById(R.id.title)).getText().toString());
        assertEquals("广州市天河区体育东路", map.mRb.getText().toString());
        assertEquals(View.GONE, map.findViewById(R.id.action_right).getVisibility());
    }

    /** J8 */
    @Test
    public void aChatImageOpensAndIsSaved() throws Exception {
        MainActivity main = messagesTab();
        inject(CUSTOMER, "PRIVATE", CUSTOMER, "RC:ImgMsg", image(upload("c2.jpg", new byte[]{4, 5, 6})));
        PhotoActivity photo = open(tap(chat(main), 0), PhotoActivity.class);
        assertTrue(Backend.idleUntil(() -> photo.downloadedUri != null));
        photo.openOptionsMenu();
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(photo).getOptionsMenu().performIdentifierAction(R.id.icon, 0);
        assertTrue(ShadowToast.showedToast("文件保存成功！"));
        File saved = new File(Environment.getExternalStorageDirectory(), "RongCloud/Image/"
                + new File(photo.downloadedUri.getPath()).getName() + ".jpg");
        assertArrayEquals(new byte[]{4, 5, 6}, Files.readAllBytes(saved.toPath()));
    }

    // ---- helpers

    /** The chat with the customer, opened from his row as a user opens it. */
    private static ConversationActivity chat(MainActivity main) {
        assertTrue(Backend.idleUntil(() -> row(main, 0).startsWith("陈先生")));
        return open(click(main, 0), ConversationActivity.class);
    }

    private static ViewGroup bar(ConversationActivity chat) {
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
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Puts a file into the backend's file store, as the customer's app does, and gives its URL. */
    private static String upload(String key, byte[] data) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(Backend.server.baseUrl() + "api/files/" + key).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "image/jpeg");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(data);
        }
        assertEquals(200, connection.getResponseCode());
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
        if (list.getAdapter().getCount() <= position) {
            return "";
        }
        StringBuilder texts = new StringBuilder();
        collect(list.getAdapter().getView(position, null, list), texts);
        return texts.toString();
    }

    private static void collect(View view, StringBuilder texts) {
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
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static <T extends Activity> T open(Intent intent, Class<T> screen) {
        assertNotNull(intent);
        return Robolectric.buildActivity(screen, intent.setClass(RuntimeEnvironment.getApplication(), screen)).setup().get();
    }

    /** The text of a chat's message row (the content under the sender's name). */
    private static String bubble(ConversationActivity chat, int position) {
        ListView messages = messages(chat);
        ViewGroup row = (ViewGroup) messages.getAdapter().getView(position, null, messages);
        return ((TextView) row.getChildAt(1)).getText().toString();
    }

    private static JsonObject text(String content, JsonObject extra) {
        JsonObject text = new JsonObject();
        text.addProperty("content", content);
        if (extra != null) {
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
        post("im/inject", message.toString());
        RongIMClient.getInstance().pollNow();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String post(String path, String body) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(Backend.server.baseUrl() + path).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(body.getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(200, connection.getResponseCode());
        String reply = new String(connection.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        connection.disconnect();
        return reply;
    }
}
