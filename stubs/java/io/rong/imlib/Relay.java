// Part of the stand-in for the IM SDK (io.rong.imlib): the client side of the backend stand-in's IM
// relay (im/connect, im/send, im/receive) and of its file store (api/files/<key>) for sent images.
// The base URL comes from the system property workman.server (default http://127.0.0.1:8080/).
package io.rong.imlib;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

class Relay {

    /** A reply other than 200; code is its HTTP status. */
    static class RelayException extends IOException {
        final int code;

        RelayException(int code) {
            super("IM relay answered " + code);
            this.code = code;
        }
    }

    final String base;
    private final String token;

    Relay(String token) {
        String server = System.getProperty("workman.server", "http://127.0.0.1:8080/");
        this.base = server.endsWith("/") ? server : server + "/";
        this.token = token;
    }

    /** The user id the relay issued this token to. */
    String connect() throws IOException, JSONException {
        return new JSONObject(call("GET", "im/connect", null, null)).getString("userId");
    }

    /** Sends one message; the reply carries messageUId and sentTime. */
    JSONObject send(JSONObject message) throws IOException, JSONException {
        return new JSONObject(call("POST", "im/send", "application/json",
                message.toString().getBytes(StandardCharsets.UTF_8)));
    }

    /** Takes the messages waiting for this user off the relay's queue. */
    JSONArray receive() throws IOException, JSONException {
        return new JSONArray(call("GET", "im/receive", null, null));
    }

    /** Puts a file into the backend's file store and returns the URL it is served from. */
    String upload(String key, String contentType, byte[] data) throws IOException {
        String path = "api/files/" + key;
        request("POST", base + path, contentType, data);
        return base + path;
    }

    private String call(String method, String path, String contentType, byte[] body) throws IOException {
        String url = base + path + "?token=" + URLEncoder.encode(token, "UTF-8");
        return new String(request(method, url, contentType, body), StandardCharsets.UTF_8);
    }

    private static byte[] request(String method, String url, String contentType, byte[] body) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(10000);
            connection.setRequestMethod(method);
            if (body != null) {
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", contentType);
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body);
                }
            }
            int code = connection.getResponseCode();
            if (code != 200) {
                throw new RelayException(code);
            }
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
                return out.toByteArray();
            }
        } finally {
            connection.disconnect();
        }
    }
}
