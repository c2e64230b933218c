/*
 * Receives the dictionary response started by DictCache.getDict. It merges the response into the
 * owner's shared map and then answers the original listener with the entry for the requested code.
 */
package com.syretec.workman.util;

import com.syretec.workman.http.RequestCallback2;

import java.util.Map;

class DictCallback implements RequestCallback2<Map<String, String>> {
    final DictCache owner;
    final DictCache.DictResultListener listener;
    final int dict;

    DictCallback(
            DictCache dictCache,
            DictCache.DictResultListener listener, int dict) {
        owner = dictCache;
        this.listener = listener;
        this.dict = dict;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onSuccess(Map<String, String> result) {
        // putAll merges, so entries from earlier loads stay unless the response repeats their
        // keys.
        owner.cache.putAll(result);
        if (listener != null) {
            listener.onResult(owner.getCached(dict));
        }
    }

    @Override
    public void onFailure(int status, String msg, Object origin) {
        if (listener != null) {
            // A failed load answers with an empty string rather than null and leaves the map as it
            // was, so an empty map makes the next getDict ask the server again.
            listener.onResult("");
        }
    }

    @Override
    public void onFinish() {

    }
}
