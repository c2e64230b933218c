/*
 * Opens the details screen of a service the way a row of my services does, then checks what that
 * screen shows, the comment list it leads to, and its share panel. The @Before method does the
 * whole navigation and keeps the loaded screen in the details field that every test uses. The
 * service is the first row whose type text starts with 家电, and the comments test finds its id to
 * be 501.
 */
package com.syretec.workman.activity.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.syretec.workman.Backend;
import com.syretec.workman.R;

import java.lang.reflect.Field;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * A service's details as a row of my services opens them, its customer comments and sharing it
 * (service 501, whose name the edit test may change).
 */
@RunWith(RobolectricTestRunner.class)
public class ProjectJobsTest {

    /**
     * Set by openDetails before each test, once the project name has loaded.
     */
    private ProjectDetailsActivity details;

    @Before
    public void openDetails() throws Exception {
        Backend.start();
        Backend.login("13800000001");
        MyServiceListActivity mine = Robolectric.buildActivity(MyServiceListActivity.class).setup().get();
        ListView rows = mine.mPullToRefreshListView.getRefreshableView();
        // Waits for more than one row beyond the headers before the loop below reads rows by
        // index.
        assertTrue(Backend.idleUntil(() -> rows.getAdapter().getCount() > rows.getHeaderViewsCount() + 1));
        View row = null;
        // Scans from the first row after the headers and stops at the first row whose type text
        // starts with 家电.
        for (int i = rows.getHeaderViewsCount(); row == null; i++) {
            View candidate = rows.getAdapter().getView(i, null, rows);
            if (text(candidate, R.id.btv_type).startsWith("家电")) row = candidate;
        }
        // The row's click starts ProjectDetailsActivity, and the shadow's recorded intent builds
        // the screen the tests use.
        row.performClick();
        details = Robolectric.buildActivity(ProjectDetailsActivity.class, shadowOf(mine).getNextStartedActivity()).setup().get();
        // Details count as loaded once the name shows the 家电 prefix.
        assertTrue(Backend.idleUntil(() -> details.mProjectName.getText().toString().startsWith("家电")));
    }

    @Test
    public void detailsShowTheService() {
        assertEquals("服务城市：广州市", details.mCity.getText().toString());
        assertEquals("￥120/台", details.mPrice.getText().toString());
        assertEquals("已有2人购买", details.mSalesVolume.getText().toString());
        assertEquals("顾客评价 5.0分", details.mItemScore.getFieldText());
    }

    @Test
    public void customerComments() {
        // The score row starts the comment list with the service id under "value".
        details.mItemScore.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(details).getNextStartedActivity();
        assertEquals(501, intent.getIntExtra("value", 0));
        CommentListActivity comments = Robolectric.buildActivity(CommentListActivity.class, intent).setup().get();
        ListView rows = comments.mPullToRefreshListView.getRefreshableView();
        // Waits until at least one comment row exists beyond the headers.
        assertTrue(Backend.idleUntil(() -> rows.getAdapter().getCount() > rows.getHeaderViewsCount()));
        View row = rows.getAdapter().getView(rows.getHeaderViewsCount(), null, rows);
        assertEquals("赵女士", text(row, R.id.name));
        assertEquals("很准时，洗得干净", text(row, R.id.content));
    }

    @Test
    public void shareOpensThePanelAndAResultBeforeAShareIsIgnored() {
        assertEquals("分享", details.mBtSubmit.getText().toString());
        details.mBtSubmit.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The share button shows a dialog panel, found as the latest dialog and holding a
        // share-to-friend entry.
        Dialog panel = ShadowDialog.getLatestDialog();
        assertTrue(panel.isShowing());
        assertTrue(panel.findViewById(R.id.tv_share_friend) != null);

        ReleaseSussActivity done = Robolectric.buildActivity(ReleaseSussActivity.class).setup().get();
        // A cancelled result with no intent, as comes back when nothing was shared, must leave the
        // screen open.
        done.onActivityResult(1, Activity.RESULT_CANCELED, null);
        assertTrue(!done.isFinishing());
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }
}
