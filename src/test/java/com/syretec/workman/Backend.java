package com.syretec.workman;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.provider.Settings;

import com.syretec.workman.http.ApiClient;
import com.syretec.workman.http.RequestCallback2;
import com.syretec.workman.model.CurUser;
import com.syretec.workman.util.UserManager;

import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/**
 * For tests: the backend stand-in on a free port with the app pointed at it, logging in through the
 * app's own ApiClient, and waiting for answers while the main looper runs.
 */
public final class Backend {
    public static StubServer server;
    /** The app's ApiClient keeps the address it first saw, so each test class's server takes that port again. */
    private static int port;

    private Backend() {
    }

    public static StubServer start() {
        server = StubServer.start(port, null);
        port = server.port();
        System.setProperty("workman.server", server.baseUrl());
        return server;
    }

    /** Sets what a device has and Robolectric lacks: an ANDROID_ID. */
    public static void device() {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "0123456789abcdef");
    }

    public static void stop() {
        server.stop();
    }

    /** Runs the main looper until the condition holds or five seconds pass. */
    public static boolean idleUntil(BooleanSupplier condition) {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        return condition.getAsBoolean();
    }

    /** Logs the mobile in with the SMS code the stand-in made, and stores the user as the app does. */
    public static CurUser login(String mobile) {
        device();
        Result<Object> sent = new Result<>();
        ApiClient.getInstance().sendSmsCode(mobile, sent);
        sent.await();
        Result<CurUser> user = new Result<>();
        ApiClient.getInstance().login(mobile, server.lastSmsCode(mobile), user);
        UserManager.getInstance().saveUser(user.await());
        return user.data;
    }

    /** Collects one request's result. */
    public static class Result<T> implements RequestCallback2<T> {
        public T data;
        public String failure;
        public boolean done;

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

        /** Waits for the answer and expects success. */
        public T await() {
            assertTrue("no answer", idleUntil(() -> done));
            assertEquals(null, failure);
            return data;
        }
    }
}
