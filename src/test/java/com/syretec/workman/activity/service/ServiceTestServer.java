package com.syretec.workman.activity.service;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.syretec.workman.http.ApiClient;

import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/**
 * One backend stand-in for these tests, kept for the whole run (the app caches addresses it was
 * given), with the app's client rebuilt to reach it.
 */
final class ServiceTestServer {

    private static StubServer server;

    static synchronized StubServer start() throws Exception {
        if (server != null) return server;
        server = StubServer.start(0, null);
        System.setProperty("workman.server", server.baseUrl());
        // The client keeps the address it was built with, so one built by an earlier test is dropped.
        Field instance = ApiClient.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        ApiClient.getInstance().setContext(RuntimeEnvironment.getApplication());
        return server;
    }

    /** Runs the main looper until the condition holds or ten seconds pass. */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    private ServiceTestServer() {
    }
}
