package com.renrelor.network;

import android.content.Context;

import com.renrelor.exception.InternalException;

/**
 * The process-wide way to the network: init once, then requestAsync runs a request on the
 * DefaultHttpHandler's threads.
 */
public class NetworkManager {
    private static NetworkManager instance;
    private final DefaultHttpHandler handler = new DefaultHttpHandler();

    /**
     * Does nothing when already set up.
     */
    public static synchronized void init(Context context) {
        if (instance == null) {
            instance = new NetworkManager();
        }
    }

    /**
     * Null until init has run.
     */
    public static NetworkManager getInstance() {
        return instance;
    }

    public void requestAsync(AbstractHttpRequest<?> request) {
        this.handler.execute(request);
    }

    public void cancelRequest(AbstractHttpRequest<?> request) {
        request.cancelRequest(new InternalException(-2, "request cancelled"));
    }
}
