/*
 * Keeps one shared string map filled from a server dictionary response and answers lookups by
 * integer code through a listener. A request made while the map is empty starts a load through
 * ApiClient, and DictCallback fills the map and then answers. Later requests are answered at once
 * from the map.
 */
package com.syretec.workman.util;

import com.syretec.workman.http.ApiClient;

import java.util.HashMap;
import java.util.Map;

/**
 * 字典缓存，缓存为空时先从服务器加载，再按键取值
 */
public class DictCache {

    private static DictCache instance;

    public static DictCache getInstance() {
        if (instance == null) {
            synchronized (DictCache.class) {
                if (instance == null) {
                    instance = new DictCache();
                }
            }
        }
        return instance;
    }

    Map<String, String> cache = new HashMap<String, String>();

    public synchronized void getDict(final int dict, final DictResultListener listener) {
        // An empty map triggers a fresh server request on every call, whether nothing was loaded
        // yet or the last load returned no entries.
        if (cache.size() == 0) {
            ApiClient.getInstance().getBalanceTypes(new DictCallback(this, listener, dict));
        } else {
            if (listener != null) {
                final String result = getCached(dict);
                listener.onResult(result);
            }
        }
    }

    final String getCached(int dict) {
        // Keys are the decimal text of the code, so code 3 looks up "3"; an unknown code yields
        // null.
        return cache.get("" + dict);
    }

    public interface DictResultListener {
        public void onResult(String result);
    }
}
