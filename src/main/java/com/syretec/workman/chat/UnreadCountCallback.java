/*
 * Completes getUnreadCount when the type map was still empty. It replaces the manager's shared map
 * with the system-config response and then answers with the entry for the requested user id, which
 * is null if that id is absent.
 */
package com.syretec.workman.chat;

import com.syretec.workman.http.RequestCallback2;

import java.util.Map;

class UnreadCountCallback implements RequestCallback2<Map<String, Integer>> {
    final ImManager manager;
    final ImManager.ValueCallback callback;
    final String userId;


    UnreadCountCallback(ImManager manager, ImManager.ValueCallback callback, String userId) {
        this.manager = manager;
        this.callback = callback;
        this.userId = userId;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onSuccess(Map<String, Integer> data) {
        manager.unreadCounts.clear();
        manager.unreadCounts.putAll(data);

        callback.accept(manager.unreadCounts.get(userId));
    }

    @Override
    public void onFailure(int code, String msg, Object data) {
    }

    @Override
    public void onFinish() {
    }
}
