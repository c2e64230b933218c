package com.syretec.workman.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.google.gson.JsonParser;
import com.syretec.workman.Backend;
import com.syretec.workman.activity.accounts.LoginActivity;
import com.syretec.workman.activity.mine.PersonalActivity;
import com.syretec.workman.util.UserManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

import okhttp3.Request;

/**
 * A session the server no longer knows (the account logged in elsewhere, or logged out) makes the
 * screen on top close and the login screen open on a new task, with the stored login cleared. The
 * session's cookie goes with a request as its marker header says.
 */
@RunWith(RobolectricTestRunner.class)
public class InvalidSessionTest {

    @Before
    public void startServer() {
        Backend.start();
    }

    @Test
    public void aRejectedSessionLeadsToTheLoginScreen() {
        Backend.login("13800000001");
        Backend.Result<Object> ended = new Backend.Result<>();
        ApiClient.getInstance().getAppConfig(ended);
        ended.await();

        PersonalActivity screen = Robolectric.buildActivity(PersonalActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PersonalActivity.class)).setup().get();

        assertTrue(Backend.idleUntil(screen::isFinishing));
        assertTrue(ShadowToast.showedToast("您的帐号已在其他设备登录"));
        assertFalse(UserManager.getInstance().isLoggedIn());
        Intent login = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertTrue((login.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    /** The status the stand-in gives a logged-in user's request for their own data, sent with the session marker (null: none). */
    private static int statusOfMe(String marker) throws IOException {
        Request.Builder request = new Request.Builder().url(Backend.server.baseUrl() + "api/amoy/staff/me");
        if (marker != null) {
            request.header("hSession", marker);
        }
        String body = HttpClientProvider.getClient().newCall(request.build()).execute().body().string();
        return JsonParser.parseString(body).getAsJsonObject().get("statusCode").getAsInt();
    }

    /** The sessionId cookie goes with the marker 1 and with no marker, never with -1 or 0. */
    @Test
    public void theSessionCookieGoesAsTheMarkerSays() throws IOException {
        Backend.login("13800000001");
        assertEquals(200, statusOfMe("1"));
        assertEquals(401, statusOfMe("-1"));
        assertEquals(401, statusOfMe("0"));
        assertEquals(200, statusOfMe(null));
    }
}
