/*
 * Robolectric tests that drive the home tab against the backend started by Backend.start, with a
 * user logged in through Backend.login. They read the tile counts from the grid's adapter and the
 * row texts from the pull-to-refresh lists of the screens that the tiles open. Every check polls
 * with Backend.idleUntil, because the counts and rows fill in only after the screen's own requests
 * return. The second test moves from one screen to the next: it goes to the visitors, the
 * collected and browsed services, the browsers of one service, and finally a private chat link.
 */
package com.syretec.workman.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

import com.syretec.workman.Backend;
import com.syretec.workman.R;
import com.syretec.workman.activity.mine.BrowseActivity;
import com.syretec.workman.activity.mine.BrowseUserActivity;
import com.syretec.workman.constant.Enums;
import com.syretec.workman.http.ApiClient;
import com.syretec.workman.model.BeanViewStaff;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The home tab's counters of the logged-in staff member: services and team members; who visited
 * me and who browsed or collected my services.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {

    @Test
    public void countersShowMyServicesAndTeam() {
        Backend.start();
        Backend.login("13800000001");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow runs the transaction at once, so the fragment's views exist before the grid is
        // looked up on the next line; a plain commit would leave findViewById returning null.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new HomeFragment()).commitNow();
        GridView grid = (GridView) host.findViewById(R.id.gridView);
        // The expected service count is not fixed in the test. It is fetched from the backend's
        // staff view, and await blocks until that answer arrives.
        Backend.Result<BeanViewStaff> view = new Backend.Result<>();
        ApiClient.getInstance().getStaffView(view);
        String services = String.valueOf(view.await().getTotalQuantity());
        // The team tile is polled until it reads "2", since the fragment fills its tiles only
        // after its own requests come back.
        assertTrue(Backend.idleUntil(() -> "2".equals(count(grid, Enums.HomeEnum.TEAM_NUMBER))));
        assertTrue(Backend.idleUntil(() -> services.equals(count(grid, Enums.HomeEnum.PROJECT_NUMBER))));
    }

    private static String count(GridView grid, Enums.HomeEnum tile) {
        // A fresh cell is built from the adapter at the tile's ordinal instead of reading a
        // laid-out child, so this relies on adapter positions following the Enums.HomeEnum order.
        View cell = grid.getAdapter().getView(tile.ordinal(), null, grid);
        return ((TextView) cell.findViewById(R.id.tv_count)).getText().toString();
    }

    /** Each row's name and the first five characters of its second line. */
    private static String rows(android.app.Activity screen) {
        ListView list = ((PullToRefreshListView) screen.findViewById(R.id.pullToRefreshListView)).getRefreshableView();
        StringBuilder out = new StringBuilder();
        // Only children between the header and footer views are data rows, and getChildAt reaches
        // laid-out rows only. For example, with 1 header, 2 rows and 1 footer, the child count is
        // 4 and i runs from 1 to 2.
        for (int i = list.getHeaderViewsCount(); i < list.getChildCount() - list.getFooterViewsCount(); i++) {
            String line = ((TextView) list.getChildAt(i).findViewById(R.id.code)).getText().toString();
            // Math.min guards a second line shorter than five characters, so "收藏0次" is kept whole.
            // "访问时间：" plus the time is cut to its first five characters, which keeps the expected
            // text independent of when the visit happened.
            out.append(((TextView) list.getChildAt(i).findViewById(R.id.name)).getText()).append(line.substring(0, Math.min(5, line.length()))).append('|');
        }
        return out.toString();
    }

    @Test
    public void whoVisitedAndWhoBrowsedOrCollectedMyServices() {
        Backend.start();
        Backend.login("13800000001");
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("type", 0)).setup().get();
        GridView grid = (GridView) main.findViewById(R.id.gridView);
        assertTrue(Backend.idleUntil(() -> "2".equals(count(grid, Enums.HomeEnum.VISITORS_NUMBER))));
        // The position argument carries the tile's ordinal, while the view argument is only the
        // first child, so the grid's click handling has to choose the screen by position.
        grid.performItemClick(grid.getChildAt(0), Enums.HomeEnum.VISITORS_NUMBER.ordinal(), 0);
        BrowseUserActivity visitors = AddressJobsTest.next(main, BrowseUserActivity.class);
        assertTrue(Backend.idleUntil(() -> rows(visitors).equals("陈先生访问时间：|赵女士访问时间：|")));

        // The same grid on main is clicked again after each sub-screen. The sub-screens are built
        // separately, and main stays live underneath them.
        grid.performItemClick(grid.getChildAt(0), Enums.HomeEnum.COLLECT_NUMBER.ordinal(), 0);
        BrowseActivity collected = AddressJobsTest.next(main, BrowseActivity.class);
        assertTrue(Backend.idleUntil(() -> rows(collected).equals("水电维修收藏0次|家电清洗收藏4次|")));
        grid.performItemClick(grid.getChildAt(0), Enums.HomeEnum.BROWSE_NUMBER.ordinal(), 0);
        BrowseActivity browsed = AddressJobsTest.next(main, BrowseActivity.class);
        assertTrue(Backend.idleUntil(() -> rows(browsed).equals("水电维修浏览3次|家电清洗浏览35次|")));
        ListView list = ((PullToRefreshListView) browsed.findViewById(R.id.pullToRefreshListView)).getRefreshableView();
        // One past the headers is the second data row, the service shown as browsed 35 times.
        int row = list.getHeaderViewsCount() + 1;
        list.performItemClick(list.getChildAt(row), row, 0);
        Intent viewers = org.robolectric.Shadows.shadowOf(browsed).getNextStartedActivity();
        // The clicked service's id travels in the "value" extra, and it is 501 in the backend's
        // data.
        assertEquals(501, viewers.getIntExtra("value", 0));
        // Robolectric only records started intents, so the browsers screen is built from that
        // intent by hand.
        BrowseUserActivity browsers = Robolectric.buildActivity(BrowseUserActivity.class, viewers).setup().get();
        assertTrue(Backend.idleUntil(() -> rows(browsers).equals("赵女士浏览时间：|")));
        ListView users = ((PullToRefreshListView) browsers.findViewById(R.id.pullToRefreshListView)).getRefreshableView();
        // Tapping the row's income_value view starts a private conversation; the targetId checked
        // below must match the browsing user's id in the backend.
        Backend.tap(users.getChildAt(users.getHeaderViewsCount()).findViewById(R.id.income_value));
        android.net.Uri chat = org.robolectric.Shadows.shadowOf(browsers).getNextStartedActivity().getData();
        assertEquals("/conversation/private", chat.getPath());
        assertEquals("b2c3d4e5f60718293a4b5c6d7e8f90a1", chat.getQueryParameter("targetId"));
    }
}
