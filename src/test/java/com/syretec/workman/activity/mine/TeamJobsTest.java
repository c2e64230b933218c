/*
 * Robolectric tests for the team screens: the overview with member count, invitation code and QR
 * image, the per-period member list with the tribute total, team group creation, and inviting by
 * share or SMS. Each test starts the backend in the @Before method, logs in, builds activities and
 * polls Backend.idleUntil until the asynchronous loads have reached the views. Screens are
 * followed by taking the intent an activity started and building the next activity from it, using
 * WalletJobsTest.next or the local builders teamList and team. For the SMS test, the nested
 * Contacts provider is registered on the contacts authority, and rows() flattens the contacts list
 * into one string.
 */
package com.syretec.workman.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.syretec.workman.Backend;
import com.syretec.workman.R;
import com.syretec.workman.activity.MainActivity;
import com.syretec.workman.activity.message.GroupAddMemberActivity;
import com.syretec.workman.constant.UrlConstant;
import com.syretec.workman.custom.UserInfoItemEdit;
import com.syretec.workman.http.ApiClient;
import com.syretec.workman.util.UserManager;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import javax.imageio.ImageIO;

/**
 * My team: the overview with the member count and the invitation code, the way to the list, and
 * inviting by share or by SMS to the phone contacts matched to users.
 */
@RunWith(RobolectricTestRunner.class)
public class TeamJobsTest {



    /**
     * Runs before every test, so each test begins with a freshly started backend and must log in
     * for itself.
     */
    @Before
    public void startServer() {
        Backend.start();
    }

    @Test
    public void teamOverviewShowsCountAndCode() throws Exception {
        Backend.login("13800000001");
        // MainActivity gets the "type" extra 3, which these tests pass before clicking
        // R.id.item_team.
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("type", 3)).setup().get();
        main.findViewById(R.id.item_team).performClick();
        // next() checks that the started intent names MyTeamActivity and builds the activity from
        // that same intent, so any extras reach it as they would in the app.
        MyTeamActivity team = WalletJobsTest.next(main, MyTeamActivity.class);
        // Two users in the stand-in's data were recommended by this one.
        assertTrue(Backend.idleUntil(() -> team.recommendInfo != null && team.mTvCode.getText().length() > 4));
        assertEquals("2人", team.mTvRecommendNumber.getText().toString());
        assertEquals("邀请码：ZHANG1", team.mTvCode.getText().toString());
        // The QR image must be centred horizontally: its left margin has to equal the gap between
        // its right edge and the parent's width.
        assertEquals(team.mIdImg.getLeft(), ((View) team.mIdImg.getParent()).getWidth() - team.mIdImg.getRight());
        // The QR square's picture, fetched as the app names it, holds the recommender data the registration scan takes.
        BufferedImage qr = ImageIO.read(new URL(UrlConstant.server("http://api.service.example/api/files/")
                + team.getString(R.string.staff_rqcode_app, UserManager.getInstance().loadUser().id)));
        // getRGB fills one packed ARGB int per pixel, row by row with scansize equal to the width,
        // which is the layout RGBLuminanceSource expects.
        int[] pixels = qr.getRGB(0, 0, qr.getWidth(), qr.getHeight(), null, 0, qr.getWidth());
        // HybridBinarizer turns the luminance into black and white for QRCodeReader; decode throws
        // when it finds no code, and that fails the test.
        assertEquals("{\"type\":1,\"data\":{\"id\":\"5f0c2a7e9b1d4c3a8e6f7a2b3c4d5e6f\"}}", new QRCodeReader().decode(
                new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels)))).getText());
        // Tapping the recommendation row starts MyTeamListActivity, carrying the member count
        // shown above.
        team.mLlyRecommendList.performClick();
        Intent list = shadowOf(team).getNextStartedActivity();
        assertEquals(MyTeamListActivity.class.getName(), list.getComponent().getClassName());
        // The count 2 travels as the int extra "value"; the default 0 makes a missing extra fail
        // the assertion.
        assertEquals(2, list.getIntExtra("value", 0));
    }

    /**
     * Builds the list screen directly with the same "value" extra 2 that the overview hands over,
     * so tests can skip the overview.
     */
    static MyTeamListActivity teamList() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyTeamListActivity.class).putExtra("value", 2);
        return Robolectric.buildActivity(MyTeamListActivity.class, intent).setup().get();
    }

    @Test
    public void teamMembersOfThePeriodWithTheTribute() {
        Backend.login("13800000001");
        MyTeamListActivity team = teamList();
        // The first tab (yesterday): both members with their order counts; the tribute is the stand-in's 5% of their profit.
        ListView list = null;
        // The yesterday list is chosen by the fragment's "type" argument instead of its position
        // in the fragment manager.
        for (Fragment f : team.getSupportFragmentManager().getFragments()) {
            if (f.getArguments().getInt("type") == 0) list = ((TeamMemberListFragment) f).listView.getRefreshableView();
        }
        // An effectively final copy, because list is reassigned in the loop and the lambdas below
        // can only capture final locals.
        ListView rows = list;
        // Counts only data rows (children minus header and footer views) and waits until at least
        // two are laid out.
        assertTrue(Backend.idleUntil(() -> rows.getChildCount() - rows.getHeaderViewsCount() - rows.getFooterViewsCount() >= 2));
        StringBuilder names = new StringBuilder();
        // Reads the two rows right after the headers, appending name then income text, with "|"
        // after each row, so row order is part of the expected string.
        for (int i = rows.getHeaderViewsCount(); i < rows.getHeaderViewsCount() + 2; i++) {
            names.append(((TextView) rows.getChildAt(i).findViewById(R.id.name)).getText())
                    .append(((TextView) rows.getChildAt(i).findViewById(R.id.income_value)).getText()).append('|');
        }
        assertEquals("李师傅0单|王阿姨0单|", names.toString());
        // The tribute can arrive after the rows, so the test waits first; the wait's result is
        // ignored and the next assertion reports the actual text.
        Backend.idleUntil(() -> team.mTvTribute.getText().toString().equals("团队总进贡：￥4.00"));
        assertEquals("团队总进贡：￥4.00", team.mTvTribute.getText().toString());
    }

    @Test
    public void createTheTeamGroupThenOpenItsChat() {
        Backend.login("13800000001");
        MyTeamListActivity team = teamList();
        // While the team has no group, action_right opens the create-group dialog.
        team.findViewById(R.id.action_right).performClick();
        assertTrue(Backend.idleUntil(() -> team.createGroupDialog != null && team.createGroupDialog.isShowing()));
        team.createGroupDialog.findViewById(R.id.confirm).performClick();
        // Confirming with an empty name only shows a toast; no group is created and nothing is
        // started.
        assertEquals("名称不能为空~", ShadowToast.getTextOfLatestToast());
        ((UserInfoItemEdit) team.createGroupDialog.findViewById(R.id.group)).getValueEdit().setText("我的团");
        team.createGroupDialog.findViewById(R.id.confirm).performClick();
        // peekNextStartedActivity leaves the intent in the queue, so getNextStartedActivity below
        // still returns it.
        assertTrue(Backend.idleUntil(() -> shadowOf(team).peekNextStartedActivity() != null));
        assertEquals(GroupAddMemberActivity.class.getName(), shadowOf(team).getNextStartedActivity().getComponent().getClassName());

        // Once the group exists, a second tap on the same button opens the group chat by URI
        // instead of the dialog.
        team.findViewById(R.id.action_right).performClick();
        assertTrue(Backend.idleUntil(() -> shadowOf(team).peekNextStartedActivity() != null));
        Uri chat = shadowOf(team).getNextStartedActivity().getData();
        // The whole URI is the assertion message, so a wrong path shows on failure.
        assertTrue(chat.toString(), chat.getPath().startsWith("/conversation/group"));
        assertEquals("我的团", chat.getQueryParameter("title"));
    }

    /**
     * Builds MyTeamActivity with no extras, enough for the invite tests, which never read the
     * member count.
     */
    static MyTeamActivity team() {
        return Robolectric.buildActivity(MyTeamActivity.class).setup().get();
    }

    @Test
    public void inviteByShareOrFirstTheApproval() {
        Backend.login("13800000001");
        MyTeamActivity team = team();
        // The invite-a-friend button opens a share dialog, whose share-to-friend entry the test
        // then clicks.
        team.mTvSndFriend.performClick();
        assertTrue(Backend.idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.tv_share_friend) != null));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_share_friend).performClick();
        assertTrue(Backend.idleUntil(() -> "分享成功".equals(ShadowToast.getTextOfLatestToast())));
        // The share is recorded under the log tag "ShareAction". Its first entry must have the
        // user's name as title and a link carrying the invitation code and the user id.
        String shared = ShadowLog.getLogsForTag("ShareAction").get(0).msg;
        assertTrue(shared, shared.startsWith("share to WEIXIN: title=张师傅") && shared.contains("share/s_recommend_registration?iiuv=ZHANG1&s=5f0c2a7e9b1d4c3a8e6f7a2b3c4d5e6f&"));

        // The back office turns the profile down: no inviting, the reason, and the way to the profile.
        Backend.login("13800000002");
        // Result receives the asynchronous response; await blocks until it has arrived.
        Backend.Result<Object> rejected = new Backend.Result<>();
        Map<String, Object> status = new HashMap<>();
        // Status -2 with approveContent sets a rejected profile and its reason, which the dialog
        // below shows as its content.
        status.put("status", -2);
        status.put("approveContent", "照片不清晰");
        ApiClient.getInstance().submitMap(status, rejected);
        rejected.await();
        // Logging in again reloads the user, so the new screen sees the rejected status.
        Backend.login("13800000002");
        MyTeamActivity refused = team();
        refused.mTvSndFriend.performClick();
        assertTrue(Backend.idleUntil(() -> ShadowDialog.getLatestDialog().findViewById(R.id.title) != null
                && "信息审核不通过".equals(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.title)).getText().toString())));
        assertEquals("照片不清晰", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.content)).getText().toString());
        // Confirming the rejection dialog leads to PersonalActivity to fix the profile.
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
        assertEquals(PersonalActivity.class.getName(), shadowOf(refused).getNextStartedActivity().getComponent().getClassName());
    }

    /** The phone's contacts: id, name, number rows in whatever columns a query asks for. */
    static class Contacts extends ContentProvider {
        /**
         * Each row holds {contact id, display name, number} at indexes 0, 1 and 2; a name may be
         * null.
         */
        final Object[][] rows;

        Contacts(Object[]... rows) {
            this.rows = rows;
        }

        /**
         * Builds a cursor with exactly the requested columns. CONTACT_ID maps to index 0,
         * DISPLAY_NAME to 1 and any other column to 2. For example, a projection of [DISPLAY_NAME,
         * NUMBER] turns {1L, name, number} into [name, number]. Selection, arguments and sort
         * order are ignored, so rows come back in the given order and the app has to sort them.
         * The projection must not be null.
         */
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(projection);
            for (Object[] row : rows) {
                Object[] values = new Object[projection.length];
                for (int i = 0; i < projection.length; i++) {
                    values[i] = row[projection[i].equals(ContactsContract.CommonDataKinds.Phone.CONTACT_ID) ? 0
                            : projection[i].equals(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME) ? 1 : 2];
                }
                cursor.addRow(values);
            }
            return cursor;
        }

        /**
         * Returning true marks the provider as ready to answer queries.
         */
        public boolean onCreate() {
            return true;
        }

        /**
         * Only queries are served; these tests never write contacts, so the remaining methods
         * return null or 0.
         */
        public String getType(Uri uri) {
            return null;
        }

        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void inviteBySmsWithContactsMatchedToUsers() {
        Backend.login("13800000001");
        MyTeamActivity team = team();
        // No contacts readable: the prompt asks for them, the text can still be sent.
        team.mTvSndSms.performClick();
        assertTrue(Backend.idleUntil(() -> shadowOf(team).peekNextStartedActivity() != null));
        // SendSmsActivity is reached from the team screen's intent, which carries what the
        // invitation text needs.
        SendSmsActivity sms = WalletJobsTest.next(team, SendSmsActivity.class);
        assertTrue(Backend.idleUntil(() -> sms.mTvPro.getText().toString().startsWith("通讯录为空")));
        // sms.value is the invitation text, printed as the message if the invitation code is
        // missing.
        assertTrue(sms.value, sms.value.contains("iiuv=ZHANG1"));

        // From now on the resolver sends contacts queries to this provider. The third row has no
        // name, so it is sorted under "#".
        ShadowContentResolver.registerProviderInternal(ContactsContract.AUTHORITY,
                new Contacts(new Object[]{1L, "李师傅", "+86 138-0000-0002"}, new Object[]{2L, "Bob", "13912345678"}, new Object[]{3L, null, "010-1234"}));
        // A second SendSmsActivity built from the same intent now finds contacts and starts
        // ContactsActivity for a result.
        SendSmsActivity withContacts = Robolectric.buildActivity(SendSmsActivity.class, sms.getIntent()).setup().get();
        assertTrue(Backend.idleUntil(() -> shadowOf(withContacts).peekNextStartedActivityForResult() != null));
        ContactsActivity contacts = Robolectric.buildActivity(ContactsActivity.class,
                shadowOf(withContacts).getNextStartedActivityForResult().intent).setup().get();
        // A-Z with "#" last; the number the stand-in knows is a registered user.
        assertTrue(Backend.idleUntil(() -> rows(contacts).equals("BBob邀请|L李师傅已注册|#0101234邀请|")));
        // Row 0 is the contact under "B"; its phone view is the invite button.
        View bob = contacts.mListview.getChildAt(0).findViewById(R.id.phone);
        bob.performClick();
        Intent send = shadowOf(contacts).getNextStartedActivity();
        // The invite sends an SMS to the bare number through a smsto URI, with the invitation text
        // as "sms_body".
        assertEquals("smsto:13912345678", send.getDataString());
        assertEquals(sms.value, send.getStringExtra("sms_body"));
        // Searching by a part of the name or the number.
        ((android.widget.EditText) contacts.findViewById(R.id.et_search)).setText("0002");
        // "0002" is only part of the first contact's number, and only that row stays, so search
        // matches parts of numbers.
        assertTrue(Backend.idleUntil(() -> rows(contacts).equals("L李师傅已注册|")));
        // Contacts gone from the phone leave the stored list next time.
        ShadowContentResolver.registerProviderInternal(ContactsContract.AUTHORITY, new Contacts(new Object[]{1L, "李师傅", "+86 138-0000-0002"}));
        // A new ContactsActivity from the same intent reads the new provider, which now has one
        // contact; the two dropped contacts must not reappear from the list stored earlier.
        ContactsActivity later = Robolectric.buildActivity(ContactsActivity.class, contacts.getIntent()).setup().get();
        assertTrue(Backend.idleUntil(() -> rows(later).equals("L李师傅已注册|")));
    }

    /**
     * Flattens the laid-out rows into "catalog title phone|" per row, adding the catalog only when
     * it is VISIBLE. Only children currently attached to the ListView are read.
     */
    static String rows(ContactsActivity contacts) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < contacts.mListview.getChildCount(); i++) {
            View row = contacts.mListview.getChildAt(i);
            TextView catalog = (TextView) row.findViewById(R.id.catalog);
            out.append(catalog.getVisibility() == View.VISIBLE ? catalog.getText() : "").append(((TextView) row.findViewById(R.id.title)).getText())
                    .append(((TextView) row.findViewById(R.id.phone)).getText()).append('|');
        }
        return out.toString();
    }
}
