package com.syretec.workman.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.syretec.workman.Backend;
import com.syretec.workman.R;
import com.syretec.workman.activity.found.RecommendProjectActivity;
import com.syretec.workman.activity.found.SelectProjectActivity;



import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The find tab: help requests near the staff member's location, nearest first, and offering one
 * of their services for one of them.
 */
@RunWith(RobolectricTestRunner.class)
public class FindJobsTest {

    private FragmentActivity host;
    private FindFragment find;
    /**
     * The ListView inside the fragment's pull-to-refresh view. Its adapter includes header and
     * footer views.
     */
    private ListView list;

    @Before
    public void openFindTab() throws Exception {
        Backend.start();
        Backend.login("13800000001");
        // Set before the fragment is added, so the load it starts sees this position.
        System.setProperty("workman.location.lat", "23.129");
        System.setProperty("workman.location.lon", "113.264");
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        find = new FindFragment();
        // commitNow attaches the fragment at once, so refreshListView exists on the next line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, find).commitNow();
        list = find.refreshListView.getRefreshableView();
        assertTrue(Backend.idleUntil(() -> rows() == 3));
    }

    @After
    public void forgetLocation() {
        System.clearProperty("workman.location.lat");
        System.clearProperty("workman.location.lon");
    }

    @Test
    public void helpRequestsNearMeNearestFirst() {
        // Nearest first: row 0 and row 2 are the closest and the farthest of the three requests.
        assertEquals("空调不制冷", text(row(0), R.id.tv_title));
        assertEquals("换锁", text(row(2), R.id.tv_title));
        assertEquals(View.VISIBLE, row(0).findViewById(R.id.bt_help).getVisibility());
    }

    @Test
    public void offerOneOfMyServicesForAHelpRequest() {
        // The label reads "N人愿意帮助"; after the offer it should show N+1, for example "2人愿意帮助"
        // becomes "3人愿意帮助".
        String helpers = (Integer.parseInt(text(row(0), R.id.tv_helper).replace("人愿意帮助", "")) + 1) + "人愿意帮助";
        row(0).findViewById(R.id.bt_help).performClick();
        SelectProjectActivity select = Robolectric.buildActivity(SelectProjectActivity.class, next(host, SelectProjectActivity.class)).setup().get();
        TextView count = (TextView) select.findViewById(R.id.tv_number);
        // Waits until the count reads "服务项目(N)" with N at least 1 and no leading zero.
        assertTrue(Backend.idleUntil(() -> count.getText().toString().matches("服务项目\\([1-9]\\d*\\)")));
        View nextButton = select.findViewById(R.id.bt_next);
        assertTrue(Backend.idleUntil(nextButton::isShown));
        nextButton.performClick();
        assertEquals("请选择服务项目", ShadowToast.getTextOfLatestToast());

        RecyclerView projects = (RecyclerView) select.findViewById(R.id.recyclerview);
        RecyclerView.Adapter adapter = projects.getAdapter();
        // The holder is made and bound straight from the adapter rather than through layout.
        // Tapping its checkbox is what the next button then treats as a chosen project.
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(projects, 0);
        adapter.onBindViewHolder(holder, 0);
        holder.itemView.findViewById(R.id.cb).performClick();
        nextButton.performClick();
        RecommendProjectActivity recommend = Robolectric.buildActivity(RecommendProjectActivity.class, next(select, RecommendProjectActivity.class)).setup().get();
        recommend.findViewById(R.id.bt_submit).performClick();
        // Runs the work the submit tap posted before waiting for the screen to close.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(Backend.idleUntil(recommend::isFinishing));
        assertEquals("推荐成功", ShadowToast.getTextOfLatestToast());
        assertTrue(Backend.idleUntil(() -> helpers.equals(text(row(0), R.id.tv_helper))));
        assertEquals(View.GONE, row(0).findViewById(R.id.bt_help).getVisibility());
    }

    @Test
    public void laterPagesKeepTheSearchOriginUnlessMovedOverAKilometre() {
        FindRefreshListener pull = new FindRefreshListener(find);
        System.setProperty("workman.location.lat", "23.133");
        // 23.129 to 23.133 is 0.004° of latitude, about 0.44 km. The next page therefore keeps the
        // old origin, finds nothing more, and row 0 stays the same.
        pull.onPullUpToRefresh(null);
        assertTrue(Backend.idleUntil(() -> "没有更多数据了".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals("空调不制冷", text(row(0), R.id.tv_title));

        // This is over half a degree away, far beyond a kilometre, so the list starts again from
        // the new origin, where "换锁" is nearest.
        System.setProperty("workman.location.lat", "22.533");
        System.setProperty("workman.location.lon", "113.93");
        pull.onPullUpToRefresh(null);
        assertTrue(Backend.idleUntil(() -> "换锁".equals(text(row(0), R.id.tv_title))));
    }

    private int rows() {
        return list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    private View row(int i) {
        // No convert view is passed, so each call builds a new row view from the adapter's current
        // data.
        return list.getAdapter().getView(list.getHeaderViewsCount() + i, null, list);
    }

    private static Intent next(android.app.Activity from, Class<?> screen) {
        // Takes the started intent off the queue and checks its class. It returns the intent for
        // the caller to build the screen from.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }
}
