/*
 * Runs each request on a fixed pool of worker threads. execute wraps the request in a
 * PriorityRequestRunnable, and perform then builds an httpcore request so processReadyRequest can
 * add headers, copies those onto an HttpURLConnection and reads the response. It hands the
 * headers, then the body, to the request's parser. Every outcome ends in request.finish, so the
 * request's completion flag decides whether onComplete or onFailure is still called.
 */
package com.renrelor.network;

import com.renrelor.exception.BaseException;
import com.renrelor.exception.InternalException;
import com.renrelor.exception.ParseException;
import com.renrelor.resource.OldestRequestDiscardPolicy;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.apache.http.Header;
import org.apache.http.NameValuePair;
import org.apache.http.entity.BasicHttpEntity;
import org.apache.http.message.BasicHeader;
import org.apache.http.message.BasicHttpRequest;

/**
 * Runs requests on THREADS threads over HttpURLConnection, with httpcore's request, header and
 * entity types. Up to QUEUE_SIZE more requests wait their turn in order; when the queue is full,
 * OldestRequestDiscardPolicy cancels the oldest waiting request to make room for the new one.
 */
public class DefaultHttpHandler {
    public static final int THREADS = 3;
    public static final int QUEUE_SIZE = 16;

    /**
     * Core and maximum size are both THREADS, so the pool never grows past three threads and the
     * zero keep-alive has no effect. Extra work waits in the bounded queue, and the rejection
     * policy runs once 16 runnables are already waiting.
     */
    private final ThreadPoolExecutor executor = new ThreadPoolExecutor(THREADS, THREADS, 0, TimeUnit.MILLISECONDS,
            new LinkedBlockingQueue<Runnable>(QUEUE_SIZE), new OldestRequestDiscardPolicy());

    public void execute(AbstractHttpRequest<?> request) {
        this.executor.execute(new PriorityRequestRunnable(request));
    }

    /**
     * Sends the request and parses the response into its result. A response outside 2xx fails with
     * its status code; a parser that yields nothing fails with ParseException.
     */
    void perform(AbstractHttpRequest<?> request) {
        // A request cancelled while it waited has already been told.
        if (request.isFinished()) {
            return;
        }
        HttpURLConnection connection = null;
        try {
            BasicHttpRequest httpRequest = new BasicHttpRequest(request.method == AbstractHttpRequest.GET ? "GET" : "POST", request.uri.toString());
            request.processReadyRequest(httpRequest);
            connection = (HttpURLConnection) request.uri.toURL().openConnection();
            // Stored before anything is sent, so cancelRequest on another thread can disconnect
            // this connection while it is in use.
            request.connection = connection;
            connection.setRequestMethod(httpRequest.getRequestLine().getMethod());
            for (Header header : httpRequest.getAllHeaders()) {
                // addRequestProperty adds rather than replaces, so two headers with the same name
                // are both sent.
                connection.addRequestProperty(header.getName(), header.getValue());
            }
            // The form body is written whenever params is non-null, whatever the method.
            if (request.params != null) {
                writeForm(connection, request.params);
            }
            // getResponseCode sends the request and waits for the status. For example, a 404
            // becomes InternalException(404, "Not Found"), which the BaseException catch below
            // passes to finish.
            int status = connection.getResponseCode();
            if (status < 200 || status >= 300) {
                throw new InternalException(status, connection.getResponseMessage());
            }
            List<Header> headers = new ArrayList<>();
            for (Map.Entry<String, List<String>> field : connection.getHeaderFields().entrySet()) {
                // The status line comes under a null name.
                if (field.getKey() == null) {
                    continue;
                }
                for (String value : field.getValue()) {
                    headers.add(new BasicHeader(field.getKey(), value));
                }
            }
            request.parser.onHeaderParsed(headers.toArray(new Header[0]));
            BasicHttpEntity entity = new BasicHttpEntity();
            entity.setContent(connection.getInputStream());
            // getContentLengthLong gives -1 when the server sends no length.
            entity.setContentLength(connection.getContentLengthLong());
            entity.setContentType(connection.getContentType());
            entity.setContentEncoding(connection.getContentEncoding());
            // The gzip parser variants are chosen only from the Content-Encoding header, compared
            // case-insensitively.
            boolean gzip = "gzip".equalsIgnoreCase(connection.getContentEncoding());
            Object result;
            if (request.statusCallback == null) {
                result = gzip ? request.parser.parseGzip(entity) : request.parser.parse(entity);
            } else {
                result = gzip ? request.parser.parseGzip(entity, request.statusCallback) : request.parser.parse(entity, request.statusCallback);
            }
            if (result == null) {
                throw new ParseException("nothing parsed from " + request.uri);
            }
            request.finish(result, null);
        } catch (BaseException e) {
            request.finish(null, e);
        } catch (IOException e) {
            // A request cancelled mid-transfer fails here with an IOException, but finish returns
            // false because cancelRequest already ended it, so onFailure is not called twice.
            request.finish(null, new InternalException(-1, e.toString()));
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private static void writeForm(HttpURLConnection connection, List params) throws IOException {
        StringBuilder form = new StringBuilder();
        for (Object param : params) {
            NameValuePair pair = (NameValuePair) param;
            // Pairs are joined with "&" and both sides are URL-encoded as UTF-8; a name "a b" with
            // value "x&y" becomes "a+b=x%26y".
            form.append(form.length() == 0 ? "" : "&").append(URLEncoder.encode(pair.getName(), "UTF-8"))
                    .append('=').append(URLEncoder.encode(pair.getValue(), "UTF-8"));
        }
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        // Closing the stream here ends the body before getResponseCode reads the reply.
        try (OutputStream out = connection.getOutputStream()) {
            out.write(form.toString().getBytes("UTF-8"));
        }
    }

    /**
     * A request as it waits in the queue and runs on a pool thread.
     */
    public class PriorityRequestRunnable implements Runnable {
        private final AbstractHttpRequest<?> request;

        PriorityRequestRunnable(AbstractHttpRequest<?> request) {
            this.request = request;
        }

        /**
         * Gives code that holds only the queued Runnable a way to reach its request.
         */
        public AbstractHttpRequest<?> getRequest() {
            return this.request;
        }

        @Override
        public void run() {
            perform(this.request);
        }
    }
}
