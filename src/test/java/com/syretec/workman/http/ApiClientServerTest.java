/*
 * Drives ApiClient against a StubServer started by Backend.start, after the cache manager and the
 * client have both been given the application context. Each call gets a Result that records what
 * its callback receives, and await runs the main looper until onFinish has fired. One test
 * completes an SMS login with the code the server generated, and the other sends a wrong code and
 * expects a 400 refusal.
 */
package com.syretec.workman.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.syretec.workman.Backend;
import com.syretec.workman.model.CurUser;
import com.syretec.workman.util.CacheManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ApiClientServerTest {
    private static final String MOBILE = "13800000001";
    /**
     * Kept so a test can read the SMS code the server generated for a number.
     */
    private StubServer server;
    private ApiClient api;

    /** Collects what ResponseCallback hands the app's callback. */
    static class Result<T> implements RequestCallback2<T> {
        boolean finished;
        T data;
        int errorCode;
        String errorMessage;

        public void onStart() {
        }

        public void onSuccess(T t) {
            data = t;
        }

        /**
         * Only the code and message are kept; the raw response is ignored.
         */
        public void onFailure(int code, String message, Object response) {
            errorCode = code;
            errorMessage = message;
        }

        public void onFinish() {
            finished = true;
        }

        /** Runs the main looper, where Retrofit delivers, until the answer has come. */
        Result<T> await() {
            // onFinish sets the finished flag, and if it never comes the assertion fails with the
            // given message.
            assertTrue("no answer from the server", Backend.idleUntil(() -> finished));
            return this;
        }
    }

    @Before
    public void setUp() {
        server = Backend.start();
        Backend.device();
        CacheManager.getInstance().setContext(RuntimeEnvironment.getApplication());
        api = ApiClient.getInstance();
        api.setContext(RuntimeEnvironment.getApplication());
    }

    @Test
    public void loginWithTheSmsCodeTheServerMadeOpensASession() {
        Result<Object> sms = new Result<>();
        api.sendSmsCode(MOBILE, sms);
        // An error code of 0 means onFailure never ran for the SMS request.
        assertEquals(0, sms.await().errorCode);
        String code = server.lastSmsCode(MOBILE);
        // The code the server generated is exactly six digits.
        assertTrue(code.matches("\\d{6}"));

        Result<CurUser> login = new Result<>();
        api.login(MOBILE, code, login);
        CurUser user = login.await().data;
        assertNotNull(user);
        assertEquals(MOBILE, user.mobile);
        assertFalse(user.sessionId.isEmpty());
    }

    @Test
    public void aWrongCodeComesBackAsTheServersRefusal() {
        Result<Object> sms = new Result<>();
        api.sendSmsCode(MOBILE, sms);
        sms.await();
        Result<CurUser> login = new Result<>();
        // Picks a code sure to differ from the real one: "000000" unless that is the real code, in
        // which case "111111".
        api.login(MOBILE, "000000".equals(server.lastSmsCode(MOBILE)) ? "111111" : "000000", login);
        login.await();
        // onSuccess never ran, so no user is set, and the server's 400 reaches onFailure as the
        // error code.
        assertNull(login.data);
        assertEquals(400, login.errorCode);
    }
}
