/*
 * Opens a private chat from a conversation URI and checks that the title bar's more button brings
 * up a dialog whose button puts the other user on the blacklist and, on a second use, takes him
 * off, with each change confirmed by a toast.
 */
package com.syretec.workman.activity.message;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import com.syretec.workman.Backend;
import com.syretec.workman.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * A private chat's title button puts the user on the blacklist and takes him off again.
 */
@RunWith(RobolectricTestRunner.class)
public class ConversationActivityTest {

    @Before
    public void startServer() {
        Backend.start();
    }

    @Test
    public void blacklistButtonAddsThenRemovesTheUser() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ConversationActivity.class)
                .setData(Uri.parse("rong://com.syretec.workman/conversation/private?targetId=c3d4e5f60718293a4b5c6d7e8f90a1b2&title=Li"));
        ConversationActivity activity = Robolectric.buildActivity(ConversationActivity.class, intent).setup().get();
        // Idling the main looper runs the work queued during setup, so the title button has its
        // label before it is read.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("更多", ((TextView) activity.findViewById(R.id.action_right)).getText().toString());
        Backend.tap(activity.findViewById(R.id.action_right));
        // The button found here is read again after the second tap, so the test expects the same
        // dialog view to be shown again with its label updated.
        TextView button = (TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_add);
        assertEquals("加入黑名单", button.getText().toString());
        button.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The click's result arrives as queued main-thread work, so the looper is idled before the
        // latest toast is read.
        assertEquals("添加黑名单成功", ShadowToast.getTextOfLatestToast());

        Backend.tap(activity.findViewById(R.id.action_right));
        // The label now offers removal, so the screen remembers the earlier add.
        assertEquals("移除黑名单", button.getText().toString());
        button.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("移除黑名单成功", ShadowToast.getTextOfLatestToast());
    }
}
