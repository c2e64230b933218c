/*
 * Tests the mine tab of MainActivity against the backend that startServer starts before each test.
 * openMine builds the screen on that tab, and value reads the value text of a UserInfoItem row.
 * Each test sets the login state with Backend.login or UserManager.logout before it calls
 * openMine, so the tab first renders for that state. The tests cover the summary counts, the login
 * gate in front of some sub-screens, the customer-service chat with a message injected into the
 * backend, and the toast shown when no browser can open the share page.
 */
package com.syretec.workman.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.syretec.workman.Backend;
import com.syretec.workman.R;
import com.syretec.workman.activity.accounts.LoginActivity;
import com.syretec.workman.activity.message.ConversationActivity;
import com.syretec.workman.activity.mine.BalanceActivity;
import com.syretec.workman.activity.mine.MyTeamActivity;
import com.syretec.workman.activity.mine.SettingActivity;
import com.syretec.workman.custom.UserInfoItem;
import com.syretec.workman.util.UserManager;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;


/**
 * The mine tab of the main screen: the summary with its counts, and the sub-screens it opens.
 */
@RunWith(RobolectricTestRunner.class)
public class MineJobsTest {



    /** The main screen on its mine tab (type 3), as ActivityNavigator.startMain opens it. */
    static MainActivity openMine() {
        // The "type" extra picks the tab that MainActivity opens on; 3 is the mine tab.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("type", 3);
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    static String value(MainActivity main, int id) {
        // The cast fails with a ClassCastException if the id names a view other than a
        // UserInfoItem.
        return ((UserInfoItem) main.findViewById(id)).getValueText();
    }

    @Before
    public void startServer() {
        Backend.start();
    }

    @Test
    public void summaryShowsNameCompletenessAndCounts() {
        Backend.login("13800000001");
        MainActivity main = openMine();
        // Two services, three live orders, two recommended members in the stand-in's data.
        assertTrue(Backend.idleUntil(() -> "2".equals(value(main, R.id.item_project)) && "3".equals(value(main, R.id.item_sell))
                && "2".equals(value(main, R.id.item_team))));
        assertEquals("张师傅", ((TextView) main.findViewById(R.id.tv_name)).getText().toString());
        // Name, gender, city and the official attestation: 4 of 9 items at 11% each.
        assertEquals("完善度44%", ((TextView) main.findViewById(R.id.tv_status)).getText().toString());
        // The login prompt is hidden once a user is logged in; the next test checks that it shows
        // while logged out.
        assertEquals(View.GONE, main.findViewById(R.id.tv_login).getVisibility());
    }

    @Test
    public void subScreensOpenAndAskForLoginFirst() {
        // The logout happens before the screen is built, so the tab renders its logged-out state
        // with the login prompt.
        UserManager.getInstance().logout();
        MainActivity main = openMine();
        assertEquals(View.VISIBLE, main.findViewById(R.id.tv_login).getVisibility());
        // The balance screen needs a login. The click starts LoginActivity instead, with the
        // wanted BalanceActivity intent in its "data" extra so the login can go on to it.
        main.findViewById(R.id.item_balance).performClick();
        Intent login = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals(BalanceActivity.class.getName(), ((Intent) login.getParcelableExtra("data")).getComponent().getClassName());
        // Settings opens without a login, with no LoginActivity in between.
        main.findViewById(R.id.item_setting).performClick();
        assertEquals(SettingActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // The login happens after the tab was built, and the team row still opens directly. This
        // shows the login check runs when the row is clicked, not when the tab is created.
        Backend.login("13800000001");
        main.findViewById(R.id.item_team).performClick();
        assertEquals(MyTeamActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void customerServiceOpensItsChat() throws Exception {
        // The id that Backend.login returns becomes the "to" of the injected message, so the reply
        // is addressed to this account.
        String me = Backend.login("13800000001").id;
        MainActivity main = openMine();
        main.findViewById(R.id.item_about).performClick();
        Intent opened = shadowOf(main).getNextStartedActivity();
        Uri chat = opened.getData();
        // The first argument prints the whole URI if the path check fails.
        assertTrue(chat.toString(), chat.getPath().startsWith("/conversation/app_public_service"));
        assertEquals("客服", chat.getQueryParameter("title"));
        // Its reply, relayed by the stand-in, shows the name the stand-in knows the account by.
        assertTrue(Backend.idleUntil(() -> RongIM.getInstance().getCurrentUserInfo() != null));
        // The message is injected only after the current user info is set, which the wait on the
        // line above ensures. It comes from the chat's own targetId, so it lands in the
        // conversation the click opened.
        Backend.inject("{\"from\":\"" + chat.getQueryParameter("targetId") + "\",\"to\":\"" + me
                + "\",\"conversationType\":\"APP_PUBLIC_SERVICE\",\"objectName\":\"RC:TxtMsg\",\"content\":{\"content\":\"您好\"}}");
        // pollNow delivers the injected message at once instead of waiting for the next poll.
        RongIMClient.getInstance().pollNow();
        // The conversation is built from the very intent the click started, so it shows the same
        // target and title.
        ConversationActivity conversation = Robolectric.buildActivity(ConversationActivity.class, opened).setup().get();
        // The message list is taken to be the first child of the conversation fragment's root
        // view.
        ListView messages = (ListView) ((ViewGroup) conversation.getSupportFragmentManager().findFragmentById(R.id.conversation).getView()).getChildAt(0);
        assertTrue(Backend.idleUntil(() -> messages.getCount() == 1
                && "客服".equals(((TextView) ((ViewGroup) messages.getAdapter().getView(0, null, messages)).getChildAt(0)).getText().toString())));
    }

    @Test
    public void customerAppFallsBackToItsSharePage() {
        // No login is needed here. With no activity registered for the share page's view intent,
        // the click ends in the failure toast.
        MainActivity main = openMine();
        main.findViewById(R.id.item_need).performClick();
        assertEquals("打开浏览器失败", ShadowToast.getTextOfLatestToast());

        // A ResolveInfo registered for this exact intent makes the package manager report a
        // browser, so the second click starts it instead of showing the toast.
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.portal-share.example/page/user/share.html"));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(main.getPackageManager()).addResolveInfoForIntent(view, browser);
        main.findViewById(R.id.item_need).performClick();
        // Only the data URI is compared, not the component, because the registered browser is not
        // a real activity.
        assertEquals(view.getData(), shadowOf(main).getNextStartedActivity().getData());
    }
}
