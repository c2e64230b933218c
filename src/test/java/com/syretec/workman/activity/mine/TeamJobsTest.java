package com.syretec.workman.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.syretec.workman.Backend;
import com.syretec.workman.R;
import com.syretec.workman.activity.MainActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * My team: the overview with the member count and the invitation code, and the way to the list.
 */
@RunWith(RobolectricTestRunner.class)
public class TeamJobsTest {

    @BeforeClass
    public static void startServer() {
        Backend.start();
    }

    @AfterClass
    public static void stopServer() {
        Backend.stop();
    }

    @Test
    public void teamOverviewShowsCountAndCode() {
        Backend.login("13800000001");
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("type", 3)).setup().get();
        main.findViewById(R.id.item_team).performClick();
        MyTeamActivity team = WalletJobsTest.next(main, MyTeamActivity.class);
        // Two users in the stand-in's data were recommended by this one.
        assertTrue(Backend.idleUntil(() -> team.recommendInfo != null && team.mTvCode.getText().length() > 4));
        assertEquals("2人", team.mTvRecommendNumber.getText().toString());
        assertEquals("邀请码：ZHANG1", team.mTvCode.getText().toString());
        team.mLlyRecommendList.performClick();
        Intent list = shadowOf(team).getNextStartedActivity();
        assertEquals(MyTeamListActivity.class.getName(), list.getComponent().getClassName());
        assertEquals(2, list.getIntExtra("value", 0));
    }
}
