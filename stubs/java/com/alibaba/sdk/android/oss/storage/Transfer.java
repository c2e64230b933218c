// Stands in for the transfer engine behind the OSS SDK's (1.x) OSSData and OSSFile: uploads (PUT) to and downloads
// from <workman.server>api/files/..., signed by the app's TokenGenerator, on a pool of
// ClientConfiguration.maxConcurrentTaskNum threads, reporting progress, success and failure to the callbacks.
package com.alibaba.sdk.android.oss.storage;

import com.alibaba.sdk.android.oss.OSSService;
import com.alibaba.sdk.android.oss.callback.GetFileCallback;
import com.alibaba.sdk.android.oss.callback.SaveCallback;
import com.alibaba.sdk.android.oss.model.OSSException;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

abstract class Transfer {
    private static ExecutorService pool;
    final OSSService service;
    final OSSBucket bucket;
    final String key;
    String contentType = "application/octet-stream";
    boolean checkMd5;

    interface Source {
        byte[] read() throws IOException;
    }

    Transfer(OSSService service, OSSBucket bucket, String key) {
        this.service = service;
        this.bucket = bucket;
        this.key = key;
    }

    private static synchronized ExecutorService pool(int threads) {
        if (pool == null) pool = Executors.newFixedThreadPool(Math.max(1, threads));
        return pool;
    }

    private HttpURLConnection open(String method, String md5, String type) throws IOException {
        String server = System.getProperty("workman.server");
        if (server == null || server.isEmpty()) throw new IOException("no file store: the workman.server setting is not set");
        // The URL is the workman.server value followed by the key, and holds neither the bucket
        // name nor service.hostId. The OSS SDK instead sends each request to the bucket's host
        // under the configured host id. Here the bucket name only enters the signed resource.
        HttpURLConnection c = (HttpURLConnection) new URL(server + key).openConnection();
        c.setRequestMethod(method);
        c.setConnectTimeout(service.configuration.connectTimeout);
        c.setReadTimeout(service.configuration.socketTimeout);
        SimpleDateFormat format = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("GMT"));
        String date = format.format(new Date(System.currentTimeMillis() + service.timeOffsetSec * 1000));
        c.setRequestProperty("Date", date);
        if (type != null) c.setRequestProperty("Content-Type", type);
        if (md5 != null) c.setRequestProperty("Content-MD5", md5);
        if (service.tokenGenerator != null) {
            c.setRequestProperty("Authorization", service.tokenGenerator.generateToken(method, md5 == null ? "" : md5,
                    type == null ? "" : type, date, "", "/" + bucket.name + "/" + key));
        }
        return c;
    }

    TaskHandler upload(Source source, SaveCallback callback) {
        TaskHandler handler = new TaskHandler();
        handler.future = pool(service.configuration.maxConcurrentTaskNum).submit(() -> {
            HttpURLConnection c = null;
            try {
                byte[] data = source.read();
                String md5 = checkMd5 ? Base64.getEncoder().encodeToString(MessageDigest.getInstance("MD5").digest(data)) : null;
                c = open("PUT", md5, contentType);
                c.setDoOutput(true);
                c.setFixedLengthStreamingMode(data.length);
                try (OutputStream out = c.getOutputStream()) {
                    for (int done = 0; done < data.length; ) {
                        if (handler.cancelled) throw new IOException("upload cancelled");
                        int n = Math.min(8192, data.length - done);
                        out.write(data, done, n);
                        done += n;
                        callback.onProgress(key, done, data.length);
                    }
                }
                int code = c.getResponseCode();
                if (code / 100 != 2) throw new IOException("upload of " + key + " answered HTTP " + code);
                callback.onSuccess(key);
            } catch (Exception e) {
                callback.onFailure(key, new OSSException(e.getMessage(), e));
            } finally {
                if (c != null) c.disconnect();
            }
        });
        return handler;
    }

    TaskHandler download(File target, GetFileCallback callback) {
        TaskHandler handler = new TaskHandler();
        handler.future = pool(service.configuration.maxConcurrentTaskNum).submit(() -> {
            HttpURLConnection c = null;
            try {
                c = open("GET", null, null);
                int code = c.getResponseCode();
                if (code != 200) throw new IOException("download of " + key + " answered HTTP " + code);
                int total = c.getContentLength();
                try (InputStream in = c.getInputStream(); OutputStream out = new FileOutputStream(target)) {
                    byte[] buffer = new byte[8192];
                    int done = 0;
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        if (handler.cancelled) throw new IOException("download cancelled");
                        out.write(buffer, 0, n);
                        done += n;
                        callback.onProgress(key, done, total);
                    }
                }
                callback.onSuccess(key, target.getPath());
            } catch (Exception e) {
                callback.onFailure(key, new OSSException(e.getMessage(), e));
            } finally {
                if (c != null) c.disconnect();
            }
        });
        return handler;
    }
}
