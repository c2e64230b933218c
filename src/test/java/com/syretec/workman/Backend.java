package com.syretec.workman;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Rect;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;

import com.syretec.workman.http.ApiClient;
import com.syretec.workman.http.RequestCallback2;
import com.syretec.workman.model.CurUser;
import com.syretec.workman.util.UserManager;

import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import butterknife.internal.DebouncingOnClickListener;
import stubserver.StubServer;

/**
 * For tests: the backend stand-in on a free port with the app pointed at it (call start() from an
 * {@code @Before}: it needs the application), logging in through the
 * app's own ApiClient, and waiting for answers while the main looper runs.
 */
public final class Backend {
    public static StubServer server;

    private Backend() {
    }

    /**
     * Starts the stand-in once for the test class (each runs in its own JVM) and points the app at it
     * (call it from an {@code @Before}: it needs the application). The application builds ApiClient
     * before the address is set, so the client is built again.
     */
    public static synchronized StubServer start() {
        if (server == null) {
            server = StubServer.start(0, null);
            System.setProperty("workman.server", server.baseUrl());
            try {
                Field instance = ApiClient.class.getDeclaredField("instance");
                instance.setAccessible(true);
                instance.set(null, null);
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
        }
        ApiClient.getInstance().setContext(RuntimeEnvironment.getApplication());
        // A tap re-enables ButterKnife's taps through a post that the looper reset between tests drops.
        try {
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.set(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        return server;
    }

    /** Sets what a device has and Robolectric lacks: an ANDROID_ID. */
    public static void device() {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "0123456789abcdef");
    }

    /** Lets the main looper and its clock run until the condition holds or five seconds pass. */
    public static boolean idleUntil(BooleanSupplier condition) {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(10));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        return condition.getAsBoolean();
    }

    /** Taps the view as a user can: it must be shown, with a size on the screen. */
    public static boolean tap(View view) {
        Rect onScreen = new Rect();
        assertTrue("not on screen: " + view, view.isShown() && view.getGlobalVisibleRect(onScreen) && !onScreen.isEmpty());
        return view.performClick();
    }

    /** Posts a message to the IM relay as the server's own input, from a user who has no client here. */
    public static void inject(String json) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(server.baseUrl() + "im/inject").openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(200, connection.getResponseCode());
        connection.disconnect();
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
