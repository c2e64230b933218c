package com.renrelor.network;

import com.renrelor.exception.BaseException;
import com.renrelor.network.parser.IEntityParser;

import java.net.HttpURLConnection;
import java.net.URI;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.apache.http.HttpRequest;

/**
 * One HTTP request, run by NetworkManager. processReadyRequest may add headers to the request just
 * before it is sent; the response body goes to the parser, and its result to onComplete. A failure
 * or a cancellation goes to onFailure. Exactly one of the two is called, once.
 */
public abstract class AbstractHttpRequest<T> {
    public static final int GET = 1;
    public static final int POST = 2;

    final int method;
    final URI uri;
    /**
     * NameValuePairs sent as the form body of a POST; null for none.
     */
    final List params;
    IEntityParser parser;
    StatusCallback statusCallback;
    volatile HttpURLConnection connection;
    private final AtomicBoolean finished = new AtomicBoolean();

    public AbstractHttpRequest(int method, URI uri, List params) {
        this.method = method;
        this.uri = uri;
        this.params = params;
    }

    public abstract void processReadyRequest(HttpRequest request);

    public abstract void onComplete(T data);

    public abstract void onFailure(BaseException exception);

    public void setParser(IEntityParser parser) {
        this.parser = parser;
    }

    public void setStatusCallback(StatusCallback statusCallback) {
        this.statusCallback = statusCallback;
    }

    /**
     * Ends the request with onFailure(reason). A queued request will not run; a running one has its
     * connection closed.
     */
    public void cancelRequest(BaseException reason) {
        if (finish(null, reason)) {
            HttpURLConnection running = this.connection;
            if (running != null) {
                running.disconnect();
            }
        }
    }

    boolean isFinished() {
        return this.finished.get();
    }

    /**
     * Calls onFailure when failure is set and onComplete otherwise, unless the request has already
     * ended. Returns whether it ended now.
     */
    @SuppressWarnings("unchecked")
    boolean finish(Object result, BaseException failure) {
        if (!this.finished.compareAndSet(false, true)) {
            return false;
        }
        if (failure != null) {
            onFailure(failure);
        } else {
            onComplete((T) result);
        }
        return true;
    }
}
