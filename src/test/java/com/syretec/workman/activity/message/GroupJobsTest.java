/*
 * Tests group features reached from the messages tab against the Backend server and its IM relay,
 * with each test building a fresh group through newGroup. messages injects a group message through
 * the relay and builds MainActivity, waiting until the IM client is connected as the given user
 * and has polled, so that the group has a row. openChat, settings and members then walk from that
 * row to the chat, its settings and its member list, each built by next from the intent the app
 * started. Results are checked through the server's API by call, through toasts and dialogs, and
 * through the ACTION_GROUP_OUT broadcasts that groupOut reads.
 */
package com.syretec.workman.activity.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

import com.syretec.workman.Backend;
import com.syretec.workman.R;
import com.syretec.workman.activity.MainActivity;
import com.syretec.workman.chat.ImEventHandler;
import com.syretec.workman.chat.ImManager;
import com.syretec.workman.custom.UserInfoItemEdit;
import com.syretec.workman.http.ApiClient;
import com.syretec.workman.http.RequestCallback2;
import com.syretec.workman.model.BeanGroupInfo;
import com.syretec.workman.model.BeanGroupMember;
import com.syretec.workman.util.UserManager;

import io.rong.imkit.RongIM;
import io.rong.imkit.model.UIConversation;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.CommandMessage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

/**
 * Group jobs from the messages tab against the backend stand-in and its IM relay: a group's row opens
 * its chat, the chat's title button its settings, and from there muting, editing, the members,
 * adding, removing, leaving and dismissing; then what the server's group commands do.
 */
@RunWith(RobolectricTestRunner.class)
public class GroupJobsTest {
    // 张师傅 owns the groups; 李师傅 and 王阿姨 are his team (he recommended them).
    private static final String OWNER = "13800000001", OWNER_ID = "5f0c2a7e9b1d4c3a8e6f7a2b3c4d5e6f";
    /**
     * Each pair is a login mobile and the user's id; a group's conversation id is the owner's id
     * followed by the group number, as getUserId() + getId() builds it throughout.
     */
    private static final String LI = "13800000002", LI_ID = "c3d4e5f60718293a4b5c6d7e8f90a1b2";

    @Before
    public void startServer() {
        // This runs before every test method; newGroup then dismisses any group the owner still
        // has from an earlier run.
        Backend.start();
    }

    @Test
    public void aGroupRowOpensItsChatOrGoesOnceTheGroupIsGone() throws Exception {
        // Only LI is added, so the group holds the owner and one member.
        BeanGroupInfo group = newGroup(LI_ID);
        MainActivity main = messages(OWNER_ID, group).get();
        // The row's title shows the group's name only after it has loaded, so the test waits for
        // 工队 before opening the chat.
        waitFor(() -> "工队".equals(row(main, group).getUIConversationTitle()));
        assertEquals("工队", openChat(main, group).getIntent().getData().getQueryParameter("title"));

        // requestById dismisses the group on the server, the same call newGroup uses, while the
        // row stays listed on the screen.
        call(cb -> ApiClient.getInstance().requestById(group.getId(), cb));
        tap(main, group);
        // Tapping the row of a group the server no longer has removes the row and shows the
        // dissolved toast instead of opening a chat.
        waitFor(() -> row(main, group) == null);
        assertEquals("该群已解散", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void settingsShowTheGroupAndLetAMemberOnlyLeave() throws Exception {
        BeanGroupInfo group = newGroup(LI_ID);
        GroupTeamSettingActivity owner = settings(openChat(messages(OWNER_ID, group).get(), group)).get();
        // The four values are joined into one string, so a failure shows them all at once.
        assertEquals("工队|2|张师傅|解散该群", owner.mItemGroupName.getValueText() + "|" + owner.mItemGroupNumber.getValueText()
                + "|" + owner.mItemUserName.getValueText() + "|" + owner.mTvDismiss.getText());
        assertEquals(View.VISIBLE, owner.mTvAdd.getVisibility());
        assertEquals("群设置", ((TextView) owner.findViewById(R.id.title)).getText().toString());

        // Logging in as LI switches the session, and messages reconnects the IM client as him
        // before the same group is opened from his side.
        Backend.login(LI);
        GroupTeamSettingActivity member = settings(openChat(messages(LI_ID, group).get(), group)).get();
        assertEquals("李师傅|退出该群", member.mItemUserName.getValueText() + "|" + member.mTvDismiss.getText());
        // A member's name item is disabled, his add button is hidden, and his bottom action reads
        // leave rather than dismiss.
        assertFalse(member.mItemGroupName.isEnabled());
        assertEquals(View.GONE, member.mTvAdd.getVisibility());
    }

    @Test
    public void aMutedGroupStaysMutedAndRaisesNoNotification() throws Exception {
        BeanGroupInfo group = newGroup(LI_ID);
        ActivityController<MainActivity> main = messages(OWNER_ID, group);
        ConversationActivity chat = openChat(main.get(), group);
        GroupTeamSettingActivity settings = settings(chat).get();
        // Sound starts on for a new group, and one click turns it off.
        assertTrue(settings.mSbtSound.isChecked());
        assertEquals("群新消息提醒", ((TextView) ((ViewGroup) settings.mSbtSound.getParent()).getChildAt(0)).getText().toString());
        settings.mSbtSound.performClick();
        // settings(chat) builds a second settings screen from the same chat, so this checked state
        // comes from a fresh load and not from the first screen's switch.
        assertFalse(settings(chat).get().mSbtSound.isChecked());

        // With no chat in the foreground, nothing on screen accounts for a missing notification,
        // so only the muting can explain its absence.
        main.pause().resume(); // back on the messages tab: no conversation is on screen
        NotificationManager notifications = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // Clearing first means the count checked below covers only the next message.
        notifications.cancelAll();
        inject(group, LI_ID, OWNER_ID, "RC:TxtMsg", "{\"content\":\"收到\"}");
        // pollNow fetches the injected message from the relay now, and idling lets the list show
        // it.
        RongIMClient.getInstance().pollNow();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("收到", row(main.get(), group).getConversationContent().toString());
        // The message reached the row, yet no notification was posted.
        assertEquals(0, shadowOf(notifications).size());
    }

    @Test
    public void theOwnerRenamesTheGroup() throws Exception {
        BeanGroupInfo group = newGroup(LI_ID);
        ActivityController<GroupTeamSettingActivity> settings = settings(openChat(messages(OWNER_ID, group).get(), group));
        settings.get().mItemGroupName.performClick();
        // Clicking the name item opens GroupInfoEditActivity, whose field is labelled for the
        // group's name.
        GroupInfoEditActivity edit = next(GroupInfoEditActivity.class).get();
        UserInfoItemEdit name = (UserInfoItemEdit) edit.findViewById(R.id.item_name);
        assertEquals("群名称", ((TextView) name.findViewById(R.id.tv_field)).getText().toString());
        // A single space counts as empty, so the save is refused with a toast and the screen stays
        // open.
        name.setValueText(" ");
        Backend.tap(edit.findViewById(R.id.action_right));
        assertEquals("请输入群名称", ShadowToast.getTextOfLatestToast());

        name.setValueText("水电队");
        shadowOf(Looper.getMainLooper()).idle();
        Backend.tap(edit.findViewById(R.id.action_right));
        waitFor(edit::isFinishing);
        // The test relies on the resume to refresh the settings from the server, then waits for
        // the new name there.
        settings.pause().resume();
        waitFor(() -> "水电队".equals(settings.get().mItemGroupName.getValueText()));
    }

    @Test
    // Native graphics measure the text, so the long description takes its real width.
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theOwnerWritesTheDescriptionAMemberReadsIt() throws Exception {
        BeanGroupInfo group = newGroup(LI_ID);
        ActivityController<GroupTeamSettingActivity> settings = settings(openChat(messages(OWNER_ID, group).get(), group));
        settings.get().mItemDes.performClick();
        GroupInfoEditActivity edit = next(GroupInfoEditActivity.class).get();
        UserInfoItemEdit description = (UserInfoItemEdit) edit.findViewById(R.id.item_des);
        description.setValueText("只做水电");
        Backend.tap(edit.findViewById(R.id.action_right));
        // A five-character description is refused, and the toast asks for at least 15 characters.
        assertEquals("群简介不能少于15字", ShadowToast.getTextOfLatestToast());

        // This text is longer than 15 characters, so the save goes through.
        String text = "水电安装与维修，十年经验，随叫随到，价格公道";
        description.setValueText(text);
        shadowOf(Looper.getMainLooper()).idle();
        Backend.tap(edit.findViewById(R.id.action_right));
        waitFor(edit::isFinishing);
        settings.pause().resume();
        waitFor(() -> text.equals(settings.get().mItemDes.getValueText()));
        shadowOf(Looper.getMainLooper()).idle();
        // After layout with real text measurement, the value view starts at or beyond the right
        // edge of the field label, so the long description does not overlap it.
        assertTrue(settings.get().mItemDes.findViewById(R.id.tv_red_value).getLeft() >= settings.get().mItemDes.findViewById(R.id.tv_field).getRight());

        Backend.login(LI);
        // A member who opens the description gets a read-only screen: the edit item and the save
        // button are gone, and the text appears in item_des2's field view.
        settings(openChat(messages(LI_ID, group).get(), group)).get().mItemDes.performClick();
        GroupInfoEditActivity read = next(GroupInfoEditActivity.class).get();
        assertEquals(View.GONE, read.findViewById(R.id.item_des).getVisibility());
        assertEquals(View.GONE, read.findViewById(R.id.action_right).getVisibility());
        assertEquals(text, ((TextView) read.findViewById(R.id.item_des2).findViewById(R.id.tv_field)).getText().toString());
    }

    @Test
    public void aMemberSeesTheMembersWithTheOwnerMarked() throws Exception {
        BeanGroupInfo group = newGroup(LI_ID);
        Backend.login(LI);
        GroupMemberActivity members = members(settings(openChat(messages(LI_ID, group).get(), group)).get());
        StringBuilder rows = new StringBuilder();
        for (int i = 0; i < 2; i++) {
            // A member sees each row's remove view only as the owner mark, so its text is appended
            // only where it is visible.
            TextView remove = (TextView) row(members, i).findViewById(R.id.remove);
            rows.append(((TextView) row(members, i).findViewById(R.id.name)).getText())
                    .append(remove.getVisibility() == View.VISIBLE ? remove.getText() : "").append('|');
        }
        // The owner's row carries 群主 after his name, and LI's row carries nothing.
        assertEquals("张师傅群主|李师傅|", rows.toString());
    }

    @Test
    public void theOwnerRemovesAMember() throws Exception {
        BeanGroupInfo group = newGroup(LI_ID);
        GroupMemberActivity members = members(settings(openChat(messages(OWNER_ID, group).get(), group)).get());
        // Row 1 is LI's, and for the owner its remove view asks for confirmation naming him.
        row(members, 1).findViewById(R.id.remove).performClick();
        assertEquals("确定要把李师傅从群聊中移除吗?", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.content)).getText().toString());
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
        // The screen's list drops to one entry once the server confirms the removal.
        waitFor(() -> members.dataList.size() == 1);

        assertEquals("移除成功", ShadowToast.getTextOfLatestToast());
        // The server also lists one member left.
        assertEquals(1, members(group).size());
    }

    @Test
    public void theOwnerAddsTeamMembers() throws Exception {
        // The group is created with no members, so the add screen offers the owner's two team
        // members.
        BeanGroupInfo group = newGroup();
        ConversationActivity chat = openChat(messages(OWNER_ID, group).get(), group);
        settings(chat).get().mTvAdd.performClick();
        GroupAddMemberActivity add = next(GroupAddMemberActivity.class).get();
        waitFor(() -> add.dataList.size() == 2);
        // After the select control and confirm, both team members are added, and the screen
        // finishes.
        add.findViewById(R.id.tv_select).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        add.findViewById(R.id.tv_confirm).performClick();
        waitFor(add::isFinishing);

        assertTrue(ShadowToast.showedToast("添加成功"));
        // After adding, the app opens the group's chat with the group's conversation id as
        // targetId.
        assertEquals(group.getUserId() + group.getId(), next(ConversationActivity.class).get().getIntent().getData().getQueryParameter("targetId"));
        // The owner plus the two added members makes three.
        assertEquals(3, members(group).size());
    }

    @Test
    public void aMemberLeavesTheGroup() throws Exception {
        BeanGroupInfo group = newGroup(LI_ID);
        Backend.login(LI);
        ConversationActivity chat = openChat(messages(LI_ID, group).get(), group);
        GroupTeamSettingActivity settings = settings(chat).get();
        // For a member this view leaves the group, and after he confirms, the settings screen
        // finishes.
        settings.mTvDismiss.performClick();
        assertEquals("确定退出该群吗?", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.content)).getText().toString());
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
        waitFor(settings::isFinishing);

        assertEquals("退出成功", ShadowToast.getTextOfLatestToast());
        // No ACTION_GROUP_OUT broadcast has been sent yet for this group, even though the server
        // has already taken him out.
        assertFalse(groupOut(group));
        // The chat is still open: the relay refuses what he sends there, and the chat closes.
        ViewGroup bar = (ViewGroup) ((ViewGroup) chat.getSupportFragmentManager().findFragmentById(R.id.conversation).getView()).getChildAt(1);
        ((EditText) bar.getChildAt(0)).setText("还在吗");
        // Child 3 of the chat's input bar sends the text typed into child 0; the relay refuses a
        // sender who is no longer in the group, and then the chat finishes and the group-out
        // broadcast is sent.
        bar.getChildAt(3).performClick();
        waitFor(() -> chat.isFinishing() && groupOut(group));
        Backend.login(OWNER);
        // Back as the owner, the server lists only him.
        assertEquals(1, members(group).size());
    }

    @Test
    public void theOwnerDismissesTheGroupAndItsScreensClose() throws Exception {
        BeanGroupInfo group = newGroup(LI_ID);
        RongIM.getInstance().logout(); // the member's device keeps its conversations in this test's files
        Backend.login(LI);
        MainActivity member = messages(LI_ID, group).get(); // the member's device lists the group
        Backend.login(OWNER);
        ConversationActivity chat = openChat(messages(OWNER_ID, group).get(), group);
        GroupTeamSettingActivity settings = settings(chat).get();
        GroupMemberActivity members = members(settings);
        settings.mTvDismiss.performClick();
        assertEquals("确定解散该群吗?", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.content)).getText().toString());
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
        // Dismissing closes all three of the owner's open group screens: settings, chat and member
        // list.
        waitFor(() -> settings.isFinishing() && chat.isFinishing() && members.isFinishing());

        // The dismissal raises the group-out broadcast for this group.
        assertTrue(groupOut(group));
        // Once the group is gone, the detail request returns null data.
        assertNull(GroupJobsTest.<BeanGroupInfo>call(cb -> ApiClient.getInstance().getGroupDetail("" + group.getId(), cb)));
        // The server told the member: his device, back online, drops the row.
        Backend.login(LI);
        // fetchCurrentToken reconnects the IM client under the session now logged in, which is
        // LI's.
        ImManager.getInstance().fetchCurrentToken(null);
        waitFor(() -> LI_ID.equals(RongIMClient.getInstance().getCurrentUserId()));
        RongIMClient.getInstance().pollNow();
        // The row on LI's earlier screen disappears once polling delivers the server's command.
        waitFor(() -> row(member, group) == null);
    }

    @Test
    public void aMemberTheServerRemovesLosesTheGroup() throws Exception {
        BeanGroupInfo group = newGroup(LI_ID);
        // The owner's session id is kept before switching to LI, so the removal can be posted in
        // the owner's name later.
        String owner = UserManager.getInstance().loadUser().sessionId;
        Backend.login(LI);
        MainActivity main = messages(LI_ID, group).get();
        ConversationActivity chat = openChat(main, group);
        GroupTeamSettingActivity settings = settings(chat).get();

        // The owner removes him on his own device (this app stays his, so the command is read as his whenever it
        // arrives); the server tells the removed member's IM with a group command.
        post("api/amoy/staff/groups/" + group.getId() + "/members/" + LI_ID + "/remove", owner, "{}");
        // Polling hands the server's group command to LI's IM client, which closes his chat and
        // settings.
        RongIMClient.getInstance().pollNow();
        waitFor(() -> chat.isFinishing() && settings.isFinishing());
        // The removed member gets the same dissolved toast as for a dismissed group.
        assertEquals("该群已解散", ShadowToast.getTextOfLatestToast());
        // His row is gone as well.
        assertNull(row(main, group));
    }

    @Test
    public void groupIdsSplitAfterTheOwnersId() {
        ImManager im = ImManager.getInstance();
        // The conversation id of the owner's group 42 splits into the owner's id and 42.
        assertEquals(OWNER_ID + "|42", im.getIdPrefix(OWNER_ID + "42") + "|" + im.getIdSuffix(OWNER_ID + "42"));
        // An id no longer than a user's id names no group's conversation: both give it back whole.
        assertEquals(OWNER_ID + "|" + OWNER_ID, im.getIdPrefix(OWNER_ID) + "|" + im.getIdSuffix(OWNER_ID));
        // An empty id gives an empty prefix, and a null id gives a null suffix, which concatenates
        // as the text null.
        assertEquals("|null", im.getIdPrefix("") + "|" + im.getIdSuffix(null));
    }

    @Test
    public void groupCommandsCloseTheGroupForAllOrForTheRemovedUserAlone() {
        Backend.login(LI);
        BeanGroupInfo group = new BeanGroupInfo();
        group.setUserId(OWNER_ID);
        group.setId(9);
        // Type 2 closes the group for everyone; type 1 closes it only when its userId is the
        // logged-in user, LI; a command in a private conversation closes nothing.
        String[][] cases = { // conversation type, command data, whether the group's screens close
                {"GROUP", "{\"type\":2}", "true"},
                {"GROUP", "{\"type\":1,\"userId\":\"" + LI_ID + "\"}", "true"},
                {"GROUP", "{\"type\":1,\"userId\":\"" + OWNER_ID + "\"}", "false"},
                {"PRIVATE", "{\"type\":2}", "false"},
        };
        for (String[] c : cases) {
            // Clearing the broadcasts first lets each case's groupOut see only what that case
            // sent.
            shadowOf(RuntimeEnvironment.getApplication()).clearBroadcastIntents();
            // The target is the owner's id followed by 9, which matches the group built above.
            Message command = Message.obtain(OWNER_ID + 9, Conversation.ConversationType.valueOf(c[0]), CommandMessage.obtain("group", c[1]));
            assertFalse("commands raise no notification", ImEventHandler.getInstance().onReceived(command, 0));
            // The case's type and data serve as the failure message, so a failing case can be
            // identified.
            assertEquals(c[0] + c[1], Boolean.parseBoolean(c[2]), groupOut(group));
        }
    }

    /** A new group of the owner's (his earlier one dismissed) with these members; the owner stays logged in. */
    private static BeanGroupInfo newGroup(String... members) {
        Backend.login(OWNER);
        // getGroupInfo returns the owner's current group, or null when he has none.
        BeanGroupInfo old = call(cb -> ApiClient.getInstance().getGroupInfo(cb));
        // Any earlier group is dismissed first, so each test starts from a new group of the
        // owner's.
        if (old != null) call(cb -> ApiClient.getInstance().requestById(old.getId(), cb));
        BeanGroupInfo group = call(cb -> ApiClient.getInstance().createGroup("工队", cb));
        // The group number is sent as a string, together with the members' user ids.
        call(cb -> ApiClient.getInstance().addGroupMembers("" + group.getId(), new ArrayList<>(Arrays.asList(members)), cb));
        return group;
    }

    /**
     * The main screen on its messages tab for the user logged in, after another member said something in
     * the group: the user's IM connects and takes it from the relay.
     */
    private static ActivityController<MainActivity> messages(String userId, BeanGroupInfo group) throws Exception {
        // The message comes from the other party, LI to the owner or the owner to anyone else, so
        // the user's list gets a row for the group.
        inject(group, userId.equals(OWNER_ID) ? LI_ID : OWNER_ID, userId, "RC:TxtMsg", "{\"content\":\"明天开工\"}");
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("type", 2)).setup();
        // Only after the client is connected as this user does the poll below fetch his messages.
        waitFor(() -> userId.equals(RongIMClient.getInstance().getCurrentUserId()) && RongIMClient.getInstance()
                .getCurrentConnectionStatus() == RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED);
        RongIMClient.getInstance().pollNow();
        // Idling lets the conversation list show what the poll fetched.
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    private static ListView rows(MainActivity main) {
        // The conversation list is a child fragment of the fragment in MainActivity's container,
        // and its view is the ListView itself.
        return (ListView) main.getSupportFragmentManager().findFragmentById(R.id.fragment_container)
                .getChildFragmentManager().findFragmentById(R.id.conversationlist).getView();
    }

    /** The group's row on the messages tab, or null. */
    private static UIConversation row(MainActivity main, BeanGroupInfo group) {
        ListView rows = rows(main);
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            // A group's row is found by target id, the owner's id followed by the group number.
            if (((UIConversation) rows.getAdapter().getItem(i)).getConversationTargetId().equals(group.getUserId() + group.getId())) {
                return (UIConversation) rows.getAdapter().getItem(i);
            }
        }
        // Null means no row matches, which tests use to see that a row was removed.
        return null;
    }

    /** Taps the group's row on the messages tab. */
    private static void tap(MainActivity main, BeanGroupInfo group) {
        ListView rows = rows(main);
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            // The item is compared by identity with the row found by target id, so only that
            // group's row is clicked.
            if (rows.getAdapter().getItem(i) == row(main, group)) {
                // performItemClick goes through the list's item click listener, passing a freshly
                // built view for the position.
                rows.performItemClick(rows.getAdapter().getView(i, null, rows), i, i);
            }
        }
    }

    /** Taps the group's row and opens the chat the app starts for it. */
    private static ConversationActivity openChat(MainActivity main, BeanGroupInfo group) {
        tap(main, group);
        ConversationActivity chat = next(ConversationActivity.class).get();
        // The chat must target this group's conversation id.
        assertEquals(group.getUserId() + group.getId(), chat.getIntent().getData().getQueryParameter("targetId"));
        return chat;
    }

    /** The group's settings from the chat's title button, once they have loaded. */
    private static ActivityController<GroupTeamSettingActivity> settings(ConversationActivity chat) {
        Backend.tap(chat.findViewById(R.id.action_right));
        ActivityController<GroupTeamSettingActivity> settings = next(GroupTeamSettingActivity.class);
        // groupInfo is set once the settings have loaded the group, so fields read after this
        // return hold the server's values.
        waitFor(() -> settings.get().groupInfo != null);
        return settings;
    }

    /** The members screen from the settings' member count, once the members have loaded. */
    private static GroupMemberActivity members(GroupTeamSettingActivity settings) {
        settings.mItemGroupNumber.performClick();
        GroupMemberActivity members = next(GroupMemberActivity.class).get();
        // Every caller's group has two members, so two loaded entries mark the load as complete.
        waitFor(() -> members.dataList.size() == 2);
        return members;
    }

    private static View row(GroupMemberActivity members, int i) {
        ListView list = ((PullToRefreshListView) members.findViewById(R.id.pullToRefreshListView)).getRefreshableView();
        // Header views are skipped, so i counts members from 0.
        return list.getAdapter().getView(i + list.getHeaderViewsCount(), null, list);
    }

    /** The screen the app started last, built from the app's intent. */
    private static <T extends Activity> ActivityController<T> next(Class<T> screen) {
        // Some screens are started only after a server reply, so the method waits until an intent
        // is queued.
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // An intent with no component, such as one carrying a conversation URI, is built into the
        // requested class without this check.
        if (intent.getComponent() != null) {
            assertEquals(screen.getName(), intent.getComponent().getClassName());
        }
        // setup takes the activity through create, start and resume.
        return Robolectric.buildActivity(screen, intent).setup();
    }

    private static boolean groupOut(BeanGroupInfo group) {
        // Every broadcast sent since the last clear is scanned, matching the action and the
        // group's conversation id in the value extra.
        for (Intent intent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            if ("com.syretec.workman.ACTION_GROUP_OUT".equals(intent.getAction())
                    && (group.getUserId() + group.getId()).equals(intent.getStringExtra("value"))) {
                return true;
            }
        }
        return false;
    }

    private static List<BeanGroupMember> members(BeanGroupInfo group) {
        // The call asks for page 0 with up to 50 members.
        return call(cb -> ApiClient.getInstance().getGroupMembers(group.getId(), 0, 50, cb));
    }

    /** Posts the server's own input to the relay: a message in the group for one user. */
    private static void inject(BeanGroupInfo group, String from, String to, String objectName, String content) throws Exception {
        // The relay takes a GROUP message from one user to another with the group's conversation
        // id as target; content is inserted into the JSON as given, so it must already be JSON.
        post("im/inject", null, "{\"from\":\"" + from + "\",\"to\":\"" + to + "\",\"conversationType\":\"GROUP\",\"targetId\":\""
                + group.getUserId() + group.getId() + "\",\"objectName\":\"" + objectName + "\",\"content\":" + content + "}");
    }

    /** Posts to the stand-in, in the session given (or none). */
    private static void post(String path, String session, String json) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(Backend.server.baseUrl() + path).openConnection();
        connection.setRequestMethod("POST");
        // A post without a session sends no Cookie header, as inject does.
        if (session != null) connection.setRequestProperty("Cookie", "sessionId=" + session);
        connection.setDoOutput(true);
        // The body is written before the response code is read, and try-with-resources closes the
        // output stream.
        try (OutputStream out = connection.getOutputStream()) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        }
        // Any status other than 200 fails the test.
        assertEquals(200, connection.getResponseCode());
        connection.disconnect();
    }

    /** Runs a request and returns its data, failing on a server error. */
    private static <T> T call(Consumer<RequestCallback2<T>> request) {
        Backend.Result<T> result = new Backend.Result<>();
        // The request reports into result, and await returns the data once it has arrived.
        request.accept(result);
        return result.await();
    }

    private static void waitFor(BooleanSupplier done) {
        // The test fails if idleUntil reports that the condition never held.
        assertTrue(Backend.idleUntil(done));
    }
}
