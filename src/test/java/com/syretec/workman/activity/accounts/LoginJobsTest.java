package com.syretec.workman.activity.accounts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.EditText;

import com.syretec.workman.Backend;
import com.syretec.workman.R;
import com.syretec.workman.activity.MainActivity;
import com.syretec.workman.activity.mine.PersonalActivity;
import com.syretec.workman.util.ActivityNavigator;
import com.syretec.workman.util.UserManager;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Logging in with the phone and the SMS code, and registering, as their users do it.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest {

    @BeforeClass
    public static void startServer() {
        Backend.start();
    }

    @AfterClass
    public static void stopServer() {
        Backend.stop();
    }

    static void type(android.app.Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Clicks the control as a finger does: only while it is enabled. */
    static void click(android.app.Activity activity, int id) {
        assertTrue(activity.findViewById(id).isEnabled());
        activity.findViewById(id).performClick();
    }

    /** J3: asked for by a screen that needs a login, the login goes on to that screen. */
    @Test
    public void loginWithSmsCodeGoesOnToTheScreenThatAskedForIt() {
        Backend.device();
        UserManager.getInstance().logout();
        Application app = RuntimeEnvironment.getApplication();
        android.app.Activity mine = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        ActivityNavigator.startActivityIfLoggedIn(mine, PersonalActivity.class);
        Intent asked = shadowOf(mine).getNextStartedActivity();
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class, asked).setup().get();

        type(activity, R.id.et_phone, "1380000000");
        click(activity, R.id.bt_code);
        assertTrue(ShadowToast.showedToast(app.getString(R.string.mobile_null_tip)));
        type(activity, R.id.et_phone, "13800000002");
        click(activity, R.id.bt_code);
        assertTrue(Backend.idleUntil(() -> ShadowToast.showedToast(app.getString(R.string.verification_code_succ))));
        type(activity, R.id.et_code, Backend.server.lastSmsCode("13800000002"));
        click(activity, R.id.bt_login);

        assertTrue(Backend.idleUntil(activity::isFinishing));
        assertTrue(ShadowToast.showedToast("登录成功"));
        assertTrue(UserManager.getInstance().isLoggedIn());
        // The last started comes first: the screen that asked, on top of the main screen.
        assertEquals(PersonalActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
