package com.syretec.workman.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.widget.ListView;
import android.widget.TextView;

import com.syretec.workman.Backend;
import com.syretec.workman.R;
import com.syretec.workman.activity.MainActivity;
import com.syretec.workman.activity.message.GroupAddMemberActivity;
import com.syretec.workman.custom.UserInfoItemEdit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * My team: the overview with the member count and the invitation code, and the way to the list.
 */
@RunWith(RobolectricTestRunner.class)
public class TeamJobsTest {



    @Before
    public void startServer() {
        Backend.start();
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

    static MyTeamListActivity teamList() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyTeamListActivity.class).putExtra("value", 2);
        return Robolectric.buildActivity(MyTeamListActivity.class, intent).setup().get();
    }

    @Test
    public void teamMembersOfThePeriodWithTheTribute() {
        Backend.login("13800000001");
        MyTeamListActivity team = teamList();
        // The first tab (yesterday): both members with their order counts; the tribute is the stand-in's 5% of their profit.
        ListView list = null;
        for (Fragment f : team.getSupportFragmentManager().getFragments()) {
            if (f.getArguments().getInt("type") == 0) list = ((TeamMemberListFragment) f).listView.getRefreshableView();
        }
        ListView rows = list;
        assertTrue(Backend.idleUntil(() -> rows.getChildCount() - rows.getHeaderViewsCount() - rows.getFooterViewsCount() >= 2));
        StringBuilder names = new StringBuilder();
        for (int i = rows.getHeaderViewsCount(); i < rows.getHeaderViewsCount() + 2; i++) {
            names.append(((TextView) rows.getChildAt(i).findViewById(R.id.name)).getText())
                    .append(((TextView) rows.getChildAt(i).findViewById(R.id.income_value)).getText()).append('|');
        }
        assertEquals("李师傅0单|王阿姨0单|", names.toString());
        Backend.idleUntil(() -> team.mTvTribute.getText().toString().equals("团队总进贡：￥4.00"));
        assertEquals("团队总进贡：￥4.00", team.mTvTribute.getText().toString());
    }

    @Test
    public void createTheTeamGroupThenOpenItsChat() {
        Backend.login("13800000001");
        MyTeamListActivity team = teamList();
        team.findViewById(R.id.action_right).performClick();
        assertTrue(Backend.idleUntil(() -> team.createGroupDialog != null && team.createGroupDialog.isShowing()));
        team.createGroupDialog.findViewById(R.id.confirm).performClick();
        assertEquals("名称不能为空~", ShadowToast.getTextOfLatestToast());
        ((UserInfoItemEdit) team.createGroupDialog.findViewById(R.id.group)).getValueEdit().setText("我的团");
        team.createGroupDialog.findViewById(R.id.confirm).performClick();
        assertTrue(Backend.idleUntil(() -> shadowOf(team).peekNextStartedActivity() != null));
        assertEquals(GroupAddMemberActivity.class.getName(), shadowOf(team).getNextStartedActivity().getComponent().getClassName());

        team.findViewById(R.id.action_right).performClick();
        assertTrue(Backend.idleUntil(() -> shadowOf(team).peekNextStartedActivity() != null));
        Uri chat = shadowOf(team).getNextStartedActivity().getData();
        assertTrue(chat.toString(), chat.getPath().startsWith("/conversation/group"));
        assertEquals("我的团", chat.getQueryParameter("title"));
    }
}
