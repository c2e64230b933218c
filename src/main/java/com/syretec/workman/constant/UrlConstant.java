/*
 * Resolves the base addresses of the app's services from a shared static cache that is filled from
 * a server reply. Every getter calls initUrls first, which asks ApiClient for the address set only
 * while the cache is empty; the reply reaches setUrls through UrlCallback. A getter returns the
 * cached value when it is non-empty, otherwise a fixed address run through server(), which can
 * swap that address's host for the workman.server system property.
 */
package com.syretec.workman.constant;

import android.text.TextUtils;

import com.syretec.workman.http.ApiClient;
import com.syretec.workman.model.BeanUnified;
import com.syretec.workman.util.Logger;

import java.util.HashMap;
import java.util.Map;

public class UrlConstant {

    public static final String gpsUrl = "gpsurl";
    public static final String pollingUrl = "pollingUrl";
    public static final String baseUrl = "baseUrl";
    public static final String nearUrl = "nearUrl";
    public static final String advUrl = "advUrl";

    private static final String fileUrlKey = "fileUrl";
    private static final String imageUrlKey = "imageUrl";
    private static final String staticUrlKey = "staticUrl";
    private static final String orderUrlKey = "orderUrl";

    /**
     * Keys are the constants above; only setUrls writes here, and while the map is empty each
     * getter call starts another fetch.
     */
    private static final Map<String, String> urlCache = new HashMap<>();

    /**
     * The run-time setting workman.server (a base URL such as http://127.0.0.1:8080/) takes the place of the host
     * of a fixed service address; without it the address stays as written.
     */
    public static String server(String url) {
        String server = System.getProperty("workman.server");
        return server == null || server.isEmpty() ? url : url.replaceFirst("^https?://[^/]+/?", server);
    }

    public static void initUrls() {
        Logger.println("UrlVisotorConstant---init");
        if (UrlConstant.urlCache.size() == 0) {
            fetchUrls();
        }
    }

    /**
     * 找图片服务器地址
     */
    public static String getImageUrl() {
        initUrls();
        // The cached host is joined directly to api/files/, so it needs a trailing slash to match
        // the fallback's form; an empty or absent entry uses the fallback instead.
        return !TextUtils.isEmpty(urlCache.get(imageUrlKey)) ? urlCache.get(imageUrlKey) + "api/files/" : server("http://imgcdn.service.example/api/files/");
    }

    /**
     * 文件cdn
     */
    public static String getFileUrl() {
        initUrls();
        return !TextUtils.isEmpty(urlCache.get(fileUrlKey)) ? urlCache.get(fileUrlKey) + "api/files/" : server("http://cdn.service.example/api/files/");
    }

    public static String getStaticUrl() {
        initUrls();
        // Static, order and the remaining addresses are returned exactly as cached, with nothing
        // appended.
        return !TextUtils.isEmpty(urlCache.get(staticUrlKey)) ? urlCache.get(staticUrlKey) : server("http://static.service.example/");
    }

    public static String getOrderUrl() {
        initUrls();
        return !TextUtils.isEmpty(urlCache.get(orderUrlKey)) ? urlCache.get(orderUrlKey) : server("http://order.service.example/");
    }

    public static String getBaseUrl() {
        initUrls();
        return !TextUtils.isEmpty(urlCache.get(baseUrl)) ? urlCache.get(baseUrl) : server("http://api.service.example/");
    }

    public static String getGpsUrl() {
        initUrls();
        return !TextUtils.isEmpty(urlCache.get(gpsUrl)) ? urlCache.get(gpsUrl) : server("http://pgs.service.example/");
    }

    public static String getNearUrl() {
        initUrls();
        return !TextUtils.isEmpty(urlCache.get(nearUrl)) ? urlCache.get(nearUrl) : server("http://near.service.example/");
    }

    public static String getPollingUrl() {
        initUrls();
        return !TextUtils.isEmpty(urlCache.get(UrlConstant.pollingUrl)) ? urlCache.get(UrlConstant.pollingUrl) : server("http://polling.service.example/");
    }

    public static String getAdvUrl() {
        initUrls();
        return !TextUtils.isEmpty(urlCache.get(UrlConstant.advUrl)) ? urlCache.get(UrlConstant.advUrl) : server("http://adv.service.example/");
    }

    public static void setUrls(BeanUnified beanUnified) {
        Logger.info("mUrl", "" + UrlConstant.urlCache.size());
        // Every key is overwritten on each reply, null values included; a HashMap counts null
        // entries, so after the first reply initUrls stops fetching even if some getters keep
        // falling back.
        UrlConstant.urlCache.put(fileUrlKey, beanUnified.getDownloadFileUrl());
        UrlConstant.urlCache.put(imageUrlKey, beanUnified.getDownloadImageUrl());
        UrlConstant.urlCache.put(staticUrlKey, beanUnified.getStaticUrl());
        UrlConstant.urlCache.put(orderUrlKey, beanUnified.getOrderUrl());
        UrlConstant.urlCache.put(baseUrl, beanUnified.getBaseUrl());
        UrlConstant.urlCache.put(UrlConstant.gpsUrl, beanUnified.getGpsUrl());
        UrlConstant.urlCache.put(UrlConstant.pollingUrl, beanUnified.getPollingUrl());
        UrlConstant.urlCache.put(UrlConstant.nearUrl, beanUnified.getNearUrl());
        UrlConstant.urlCache.put(UrlConstant.advUrl, beanUnified.getAdvUrl());
    }

    private static void fetchUrls() {
        ApiClient.getInstance().getVisitorUrl(new UrlCallback());
    }

}
