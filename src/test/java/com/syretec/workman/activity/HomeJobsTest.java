package com.syretec.workman.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.syretec.workman.Backend;
import com.syretec.workman.R;
import com.syretec.workman.constant.Enums;
import com.syretec.workman.http.ApiClient;
import com.syretec.workman.model.BeanViewStaff;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The home tab's counters of the logged-in staff member: services and team members.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {

    @Test
    public void countersShowMyServicesAndTeam() {
        Backend.start();
        Backend.login("13800000001");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new HomeFragment()).commitNow();
        GridView grid = (GridView) host.findViewById(R.id.gridView);
        Backend.Result<BeanViewStaff> view = new Backend.Result<>();
        ApiClient.getInstance().getStaffView(view);
        String services = String.valueOf(view.await().getTotalQuantity());
        assertTrue(Backend.idleUntil(() -> "2".equals(count(grid, Enums.HomeEnum.TEAM_NUMBER))));
        assertTrue(Backend.idleUntil(() -> services.equals(count(grid, Enums.HomeEnum.PROJECT_NUMBER))));
    }

    private static String count(GridView grid, Enums.HomeEnum tile) {
        View cell = grid.getAdapter().getView(tile.ordinal(), null, grid);
        return ((TextView) cell.findViewById(R.id.tv_count)).getText().toString();
    }
}
