package com.syretec.workman.activity.service;

import com.syretec.workman.Backend;
import com.syretec.workman.http.ApiClient;

import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

import stubserver.StubServer;

/**
 * One backend stand-in for these tests, kept for the whole run (the app caches addresses it was
 * given), with the app's client rebuilt to reach it.
 */
final class ServiceTestServer {

    private static StubServer server;

    static synchronized StubServer start() throws Exception {
        if (server == null) {
            server = Backend.start();
            Field instance = ApiClient.class.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
        Backend.server = server;
        System.setProperty("workman.server", server.baseUrl());
        ApiClient.getInstance().setContext(RuntimeEnvironment.getApplication());
        return server;
    }

    private ServiceTestServer() {
    }
}
