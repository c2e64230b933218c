package com.syretec.workman.activity.message;

import com.syretec.workman.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.syretec.workman.http.ApiClient;
import com.syretec.workman.model.BeanGroupInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;


/**
 * The owner's button dismisses the group and a member's button leaves it, each through its own
 * request to the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class GroupTeamSettingActivityTest {

    private static final String OWNER = "13800000001";
    private static final String MEMBER = "13800000002";
    private static final String MEMBER_ID = "c3d4e5f60718293a4b5c6d7e8f90a1b2";

    @Before
    public void startServer() {
        Backend.start();
    }

    private static GroupTeamSettingActivity open(BeanGroupInfo group) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GroupTeamSettingActivity.class)
                .putExtra("value", group.getUserId() + group.getId());
        GroupTeamSettingActivity activity = Robolectric.buildActivity(GroupTeamSettingActivity.class, intent).setup().get();
        Backend.idleUntil(() -> activity.groupInfo != null);
        return activity;
    }

    @Test
    public void aMemberLeavesAndTheOwnerDismisses() {
        Backend.login(OWNER);
        Backend.Result<BeanGroupInfo> created = new Backend.Result<>();
        ApiClient.getInstance().createGroup("Team", created);
        BeanGroupInfo group = created.await();
        Backend.Result<Object> added = new Backend.Result<>();
        ApiClient.getInstance().addGroupMembers("" + group.getId(), new ArrayList<>(Arrays.asList(MEMBER_ID)), added);
        added.await();

        Backend.login(MEMBER);
        GroupTeamSettingActivity activity = open(group);
        activity.quitGroup();
        assertTrue(Backend.idleUntil(activity::isFinishing));
        assertTrue(ShadowToast.showedToast("退出成功"));

        Backend.login(OWNER);
        activity = open(group);
        assertEquals(1, activity.groupInfo.getGroupNumber());
        activity.dismissGroup();
        assertTrue(Backend.idleUntil(activity::isFinishing));
        Backend.Result<BeanGroupInfo> gone = new Backend.Result<>();
        ApiClient.getInstance().getGroupDetail("" + group.getId(), gone);
        assertTrue(Backend.idleUntil(() -> gone.done) && gone.failure != null);
    }
}
