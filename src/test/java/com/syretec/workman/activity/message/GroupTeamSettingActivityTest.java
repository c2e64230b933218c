package com.syretec.workman.activity.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;

import com.syretec.workman.http.ApiClient;
import com.syretec.workman.http.RequestCallback2;
import com.syretec.workman.model.BeanGroupInfo;
import com.syretec.workman.model.CurUser;
import com.syretec.workman.util.UserManager;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

import stubserver.StubServer;

/**
 * The owner's button dismisses the group and a member's button leaves it, each through its own
 * request to the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class GroupTeamSettingActivityTest {

    private static final String OWNER = "13800000001";
    private static final String MEMBER = "13800000002";
    private static final String MEMBER_ID = "c3d4e5f60718293a4b5c6d7e8f90a1b2";

    private static StubServer server;

    @BeforeClass
    public static void startServer() {
        server = StubServer.start(0, null);
        System.setProperty("workman.server", server.baseUrl());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** Collects one request's result, running the main looper until it arrives. */
    static class Result<T> implements RequestCallback2<T> {
        T data;
        String failure;
        boolean done;

        public void onStart() {
        }

        public void onSuccess(T data) {
            this.data = data;
        }

        public void onFailure(int statusCode, String message, Object data) {
            failure = message;
        }

        public void onFinish() {
            done = true;
        }

        T await() throws InterruptedException {
            for (int i = 0; i < 500 && !done; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
            assertTrue("no answer", done);
            assertEquals(null, failure);
            return data;
        }
    }

    private static void login(String mobile) throws InterruptedException {
        Result<Object> sent = new Result<>();
        ApiClient.getInstance().sendSmsCode(mobile, sent);
        sent.await();
        Result<CurUser> user = new Result<>();
        ApiClient.getInstance().login(mobile, server.lastSmsCode(mobile), user);
        UserManager.getInstance().saveUser(user.await());
    }

    private static GroupTeamSettingActivity open(BeanGroupInfo group) throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GroupTeamSettingActivity.class)
                .putExtra("value", group.getUserId() + group.getId());
        GroupTeamSettingActivity activity = Robolectric.buildActivity(GroupTeamSettingActivity.class, intent).setup().get();
        for (int i = 0; i < 500 && activity.groupInfo == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return activity;
    }

    private static void idleUntilFinishing(GroupTeamSettingActivity activity) throws InterruptedException {
        for (int i = 0; i < 500 && !activity.isFinishing(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    @Test
    public void aMemberLeavesAndTheOwnerDismisses() throws InterruptedException {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "test-device");
        login(OWNER);
        Result<BeanGroupInfo> created = new Result<>();
        ApiClient.getInstance().createGroup("Team", created);
        BeanGroupInfo group = created.await();
        Result<Object> added = new Result<>();
        ApiClient.getInstance().addGroupMembers("" + group.getId(), new ArrayList<>(Arrays.asList(MEMBER_ID)), added);
        added.await();

        login(MEMBER);
        GroupTeamSettingActivity activity = open(group);
        activity.quitGroup();
        idleUntilFinishing(activity);
        assertTrue(activity.isFinishing());
        assertTrue(ShadowToast.showedToast("退出成功"));

        login(OWNER);
        activity = open(group);
        assertEquals(1, activity.groupInfo.getGroupNumber());
        activity.dismissGroup();
        idleUntilFinishing(activity);
        assertTrue(activity.isFinishing());
        Result<BeanGroupInfo> gone = new Result<>();
        ApiClient.getInstance().getGroupDetail("" + group.getId(), gone);
        for (int i = 0; i < 500 && !gone.done; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(gone.failure != null);
    }
}
