/*
 * Feeds unread counts straight into a MainUnreadCallback and checks the text and visibility of
 * MainActivity.unreadMsgView, and that the badge lies within the messages tab. The calls run in
 * order, and each one acts on the state the previous call left. The last step clears the user
 * info, then shows that a zero count no longer hides the "5" already showing.
 */
package com.syretec.workman.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Rect;
import android.view.View;

import com.syretec.workman.AppContext;
import com.syretec.workman.Backend;
import com.syretec.workman.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The messages tab's unread badge: hidden at none, the count up to 99, then "99+"; left alone while
 * logged out.
 */
@RunWith(RobolectricTestRunner.class)
public class UnreadBadgeTest {

    @Before
    public void startServer() {
        Backend.start();
    }

    @Test
    public void theBadgeShowsItsLimits() {
        Backend.login("13800000001");
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup().get();
        // The callback is called directly, so no messaging service is needed to produce counts.
        MainUnreadCallback badge = new MainUnreadCallback(main);
        badge.onSuccess(99);
        assertEquals("99", main.unreadMsgView.getText().toString());
        Rect on = new Rect(), tab = new Rect();
        // idleUntil waits for layout, then requires the badge's on-screen left and right edges to
        // fall within those of rb_message.
        assertTrue(Backend.idleUntil(() -> main.unreadMsgView.getGlobalVisibleRect(on) && main.findViewById(R.id.rb_message).getGlobalVisibleRect(tab)
                && tab.left <= on.left && on.right <= tab.right));
        badge.onSuccess(100);
        assertEquals("99+", main.unreadMsgView.getText().toString());
        badge.onSuccess(0);
        assertEquals(View.GONE, main.unreadMsgView.getVisibility());
        badge.onSuccess(5);
        // A null count hides the badge just as zero does.
        badge.onSuccess(null);
        assertEquals(View.GONE, main.unreadMsgView.getVisibility());
        badge.onSuccess(5);
        AppContext.getInstance().clearUserInfo();
        // Once the user info is cleared, this zero changes neither the text nor the visibility.
        badge.onSuccess(0);
        assertEquals("5", main.unreadMsgView.getText().toString());
        assertEquals(View.VISIBLE, main.unreadMsgView.getVisibility());
    }
}
