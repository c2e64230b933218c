/*
 * Builds one shared OkHttp client, created lazily under a class lock. Its interceptor rewrites
 * placeholder URLs to configured hosts, forces a JSON content type and attaches the session
 * cookie. The optional hSession header on each request picks the cookie behaviour: value 1 adds
 * the cookie when a session id exists, any other non-empty value sends none, and a missing header
 * adds it only when the user is logged in. The control header itself is removed before the request
 * is sent.
 */
package com.syretec.workman.http;

import android.text.TextUtils;

import com.syretec.workman.constant.UrlConstant;
import com.syretec.workman.util.UserManager;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class HttpClientProvider {
    /**
     * These are full header strings in name:value form, one for each of the three session modes;
     * the interceptor reads only the value stored under the hSession name.
     */
    public static final String SESSION_HEADER_ON = "hSession:1";
    public static final String SESSION_HEADER_OFF = "hSession:-1";
    public static final String SESSION_HEADER_NONE = "hSession:0";

    private static final String SESSION_HEADER_KEY = "hSession";
    private static final String VALUE_ON = "1";
    private static final String VALUE_OFF = "-1";
    private static final String VALUE_NONE = "0";

    private static OkHttpClient client;

    public static OkHttpClient getClient() throws IOException {
        // The second null check inside the lock stops two threads that both saw null from each
        // building a client; later calls return the cached one.
        if (client == null) {
            synchronized (HttpClientProvider.class) {
                if (client == null) {
                    OkHttpClient.Builder builder = new OkHttpClient.Builder();
                    builder.connectTimeout(30 * 1000, TimeUnit.MILLISECONDS);

                    builder.retryOnConnectionFailure(true);
                    builder.addInterceptor(new HeaderInterceptor());

                    client = builder.build();
                }
            }
        }

        return client;

    }

    static class HeaderInterceptor implements Interceptor {

        @Override
        public Response intercept(Interceptor.Chain chain) throws IOException {

            // All reads through chain.request() see the original request, and the changes go into this
            // copy.
            Request.Builder newRequestBuilder = chain.request().newBuilder();

            // Rewriting works on the string form, so the placeholder must appear exactly in the
            // original URL.
            String url = chain.request().url().toString();
            url = rewriteUrl(url);
            newRequestBuilder.url(url);

            // header() replaces any Content-Type the caller set, so every request goes out
            // declared as UTF-8 JSON.
            newRequestBuilder.header("Content-Type", "application/json;charset=UTF-8");  // 字符编码

            //需要登录 并且 已经登录 的时候，在头部加上sessionid
            if (!TextUtils.isEmpty(chain.request().header(SESSION_HEADER_KEY))) {
                // 是否开启
                if (VALUE_ON.equals(chain.request().header(SESSION_HEADER_KEY))) {
                        String sessionId = UserManager.getInstance().loadUser().sessionId;
                        if (!TextUtils.isEmpty(sessionId)) {
                            newRequestBuilder.header("Cookie", String.format("sessionId=%s", sessionId));
                        }
                }

                // The marker header is meant for this interceptor only, and it is stripped whether
                // or not a cookie was added.
                newRequestBuilder.removeHeader(SESSION_HEADER_KEY);
            } else {

                // With no marker header, the cookie is added by default whenever a user is logged
                // in and has a non-empty session id.
                if (UserManager.getInstance().isLoggedIn()) {
                    String sessionId = UserManager.getInstance().loadUser().sessionId;
                    if (!TextUtils.isEmpty(sessionId)) {
                        newRequestBuilder.header("Cookie", String.format("sessionId=%s", sessionId));
                    }
                }

            }


            //新的请求
            Request request = newRequestBuilder.build();
            Response response = chain.proceed(request);

            return response;
        }

        // 把占位地址替换成实际地址
        private String rewriteUrl(String url) {


            // Only the first placeholder found is replaced, checked in this order, and replace()
            // swaps every occurrence of that one prefix. For example, the order placeholder
            // followed by /list becomes the order base URL followed by /list. A URL with no
            // placeholder is returned unchanged.
            if (url.contains("http://api.service.example/#KEYORDER#"))
                url = url.replace("http://api.service.example/#KEYORDER#", UrlConstant.getOrderUrl());
            else if (url.contains("http://api.service.example/#KEYBASE#"))
                url = url.replace("http://api.service.example/#KEYBASE#", UrlConstant.getBaseUrl());
            else if (url.contains("http://api.service.example/#KEYDOWNLOADFILE#"))
                url = url.replace("http://api.service.example/#KEYDOWNLOADFILE#", UrlConstant.getFileUrl());
            else if (url.contains("http://api.service.example/#KEYDOWNLOADIMAGE#"))
                url = url.replace("http://api.service.example/#KEYDOWNLOADIMAGE#", UrlConstant.getImageUrl());

            else if (url.contains("http://api.service.example/#KEYGPS#"))
                url = url.replace("http://api.service.example/#KEYGPS#", UrlConstant.getGpsUrl());

            else if (url.contains("http://api.service.example/#KEYNEAR#"))
                url = url.replace("http://api.service.example/#KEYNEAR#", UrlConstant.getNearUrl());

            else if (url.contains("http://api.service.example/#KEYPOLLING#"))
                url = url.replace("http://api.service.example/#KEYPOLLING#", UrlConstant.getPollingUrl());

            else if (url.contains("http://api.service.example/#KEYSTATIC#"))
                url = url.replace("http://api.service.example/#KEYSTATIC#", UrlConstant.getStaticUrl());

            return url;
        }
    }
}
