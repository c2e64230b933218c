/*
 * Robolectric tests for a staff member's own service list: each service's row, the reason a
 * rejected one was refused, putting a service on or off the shelf, and deleting one. Before each
 * test the backend starts, the staff member logs in, and ActivityNavigator.startActivityIfLoggedIn
 * builds the start intent from a plain host activity; the list is then built from that intent and
 * the test waits for a known row. Every test works on a different service, found by row(name), and
 * waits for the list to reload after each action.
 */
package com.syretec.workman.activity.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.syretec.workman.Backend;
import com.syretec.workman.R;
import com.syretec.workman.custom.UserInfoItem;
import com.syretec.workman.http.ApiClient;
import com.syretec.workman.model.BeanServiceProject;
import com.syretec.workman.util.ActivityNavigator;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/**
 * My services as the staff member 13800000002 keeps them: the list, the shelf button, deleting
 * and reading why one was rejected. One service a job.
 */
@RunWith(RobolectricTestRunner.class)
public class MyServiceJobsTest {

    /**
     * Set freshly by openMyServices before every test.
     */
    private MyServiceListActivity list;
    /**
     * The list's inner ListView; row() reads through its adapter.
     */
    private ListView rows;

    @Before
    public void openMyServices() {
        Backend.start();
        Backend.login("13800000002");
        // A bare Activity serves only as the context whose started intent is captured.
        Activity mine = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityNavigator.startActivityIfLoggedIn(mine, MyServiceListActivity.class);
        Intent intent = shadowOf(mine).getNextStartedActivity();
        list = Robolectric.buildActivity(MyServiceListActivity.class, intent).setup().get();
        rows = list.mPullToRefreshListView.getRefreshableView();
        // The list loads asynchronously; the test waits until a known service has a row.
        assertTrue(Backend.idleUntil(() -> row("管道疏通") != null));
    }

    @Test
    public void listShowsEachServiceAndWhyOneWasRejected() {
        View rejected = row("空调加氟");
        // The rejected service's shelf button is disabled, and its reason row is visible.
        assertFalse(rejected.findViewById(R.id.tv_up).isEnabled());
        UserInfoItem reason = (UserInfoItem) rejected.findViewById(R.id.item_reason);
        assertEquals(View.VISIBLE, reason.getVisibility());
        assertEquals("审核结果", reason.getFieldText());
        assertEquals(View.GONE, row("管道疏通").findViewById(R.id.item_reason).getVisibility());
        assertEquals("已有3人购买", text(row("管道疏通"), R.id.tv_sales));

        // Tapping the reason row starts MyServiceReasonActivity, which shows the refusal text.
        reason.performClick();
        Intent intent = shadowOf(list).getNextStartedActivity();
        MyServiceReasonActivity screen = Robolectric.buildActivity(MyServiceReasonActivity.class, intent).setup().get();
        assertEquals("审核未通过：图片不清晰", text(screen.getWindow().getDecorView(), R.id.tv_reason));
    }

    @Test
    public void putOnTheShelf() {
        assertEquals("上架", text(row("开锁换锁"), R.id.tv_up));
        row("开锁换锁").findViewById(R.id.tv_up).performClick();
        assertTrue(Backend.idleUntil(() -> "下架".equals(text(row("开锁换锁"), R.id.tv_up))));
        assertEquals("上架成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void takeOffTheShelfAfterConfirming() {
        // Taking a service off the shelf asks for confirmation first; putting one on does not.
        row("管道疏通").findViewById(R.id.tv_up).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
        assertTrue(Backend.idleUntil(() -> "上架".equals(text(row("管道疏通"), R.id.tv_up))));
        assertEquals("下架成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void deleteAfterConfirming() {
        row("墙面翻新").findViewById(R.id.tv_del).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
        // The deleted row disappears after the list reloads; the server's first page is then
        // checked as well.
        assertTrue(Backend.idleUntil(() -> row("墙面翻新") == null));
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        Backend.Result<List<BeanServiceProject>> left = new Backend.Result<>();
        ApiClient.getInstance().getServiceProjects(0, 0, 10, left);
        for (BeanServiceProject project : left.await()) assertNotEquals(604, project.getId());
    }

    /** The row the list shows for the named service, or null. */
    private View row(String name) {
        // Walks the adapter's positions between headers and footers, building a fresh view for
        // each, so rows that are not on screen are found too. The service name is matched as a
        // prefix of btv_type.
        for (int i = rows.getHeaderViewsCount(); i < rows.getAdapter().getCount() - rows.getFooterViewsCount(); i++) {
            View row = rows.getAdapter().getView(i, null, rows);
            if (text(row, R.id.btv_type).startsWith(name)) return row;
        }
        return null;
    }

    private static String text(View parent, int id) {
        // The view must be a TextView; any other view throws ClassCastException.
        return ((TextView) parent.findViewById(id)).getText().toString();
    }
}
