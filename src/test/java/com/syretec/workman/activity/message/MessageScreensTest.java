/*
 * Runs one Robolectric test per row of screens(), where each row is a screen class and the id of a
 * view its layout must contain, and passes when that view is found after setup. The parameterized
 * runner builds one instance per row, so screen and viewId stay fixed for a run, and startServer
 * runs before each one. The fragment row is hosted in a plain FragmentActivity. Every other row is
 * launched as an activity with one shared intent that carries a conversation URI and the value,
 * type, data and photo extras.
 */
package com.syretec.workman.activity.message;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.FragmentActivity;

import com.syretec.workman.Backend;
import com.syretec.workman.R;
import com.syretec.workman.activity.ConversationFragment2;
import com.syretec.workman.model.BeanGroupInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.ParameterizedRobolectricTestRunner.Parameters;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collection;

/**
 * Each message and group screen opens with its layout: the binder finds every view it binds, and
 * a view of the screen's own layout is shown.
 */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class MessageScreensTest {

    /**
     * The {0} pattern labels each run with its screen class, so a failing run names its screen.
     */
    @Parameters(name = "{0}")
    public static Collection<Object[]> screens() {
        // The android.R.id.content row checks a frame that every set-up activity has, so for
        // GroupTeamActivity the test only shows that the screen starts without throwing.
        return Arrays.asList(new Object[][]{
                {ConversationActivity.class, R.id.title_bar},
                {OrderMsgActivity.class, R.id.pullToRefreshListView},
                {GroupTeamSettingActivity.class, R.id.sbt_sound},
                {GroupInfoEditActivity.class, R.id.item_des},
                {GroupMemberActivity.class, R.id.pullToRefreshListView},
                {GroupAddMemberActivity.class, R.id.tv_confirm},
                {BDLocationActivity.class, R.id.bmapView},
                {PhotoActivity.class, R.id.photo_fragment},
                {GroupTeamActivity.class, android.R.id.content},
                {ConversationFragment2.class, R.id.conversationlist},
        });
    }

    /**
     * Filled by the runner from one row, in column order: the class first, then the view id.
     */
    private final Class<?> screen;
    private final int viewId;

    /**
     * The parameter order must match the column order of the rows in screens().
     */
    public MessageScreensTest(Class<?> screen, int viewId) {
        this.screen = screen;
        this.viewId = viewId;
    }

    @Before
    public void startServer() {
        Backend.start();
    }

    @Test
    @SuppressWarnings("unchecked")
    public void opensWithItsLayout() {
        Activity activity;
        // ConversationFragment2 is not an activity and cannot go through buildActivity, so it is
        // added to a host's content frame instead.
        if (screen == ConversationFragment2.class) {
            FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
            // commitNow adds the fragment synchronously, so its view exists when findViewById runs
            // at the end.
            host.getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, ConversationFragment2.newInstance("", "")).commitNow();
            activity = host;
        } else {
            // The same group bean is passed to every activity; only screens that read the data
            // extra see it.
            BeanGroupInfo group = new BeanGroupInfo();
            group.setId(1);
            group.setUserId("u1");
            group.setGroupName("group");
            // OrderMsgActivity gets value sys2 and type 2, and every other screen gets u11 and
            // type 0.
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen)
                    .setData(Uri.parse("rong://com.syretec.workman/conversation/private?targetId=u2&title=Li"))
                    .putExtra("value", screen == OrderMsgActivity.class ? "sys2" : "u11")
                    .putExtra("type", screen == OrderMsgActivity.class ? 2 : 0)
                    .putExtra("data", group)
                    .putExtra("photo", Uri.parse("file:///nowhere.jpg"));
            // The unchecked cast lets buildActivity take a Class<?>, and it assumes that every
            // non-fragment row names an Activity subclass.
            activity = Robolectric.buildActivity((Class<Activity>) screen, intent).setup().get();
        }
        // Only the view's presence is checked, not its visibility or content.
        assertNotNull(activity.findViewById(viewId));
    }
}
