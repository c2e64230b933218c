/*
 * Completes handlePurchaseNotice when the type map was still empty. It replaces the manager's
 * shared map with the system-config response and then makes the sound decision for the stored user
 * id and content. Failures are ignored, so no sound plays.
 */
package com.syretec.workman.chat;

import com.syretec.workman.http.RequestCallback2;
import com.syretec.workman.util.DialogHelper;

import java.util.Map;

class PurchaseNoticeCallback implements RequestCallback2<Map<String, Integer>> {
    final ImManager manager;
    final String content;
    final String userId;

    PurchaseNoticeCallback(ImManager manager, String userId, String content) {
        this.manager = manager;
        this.userId = userId;
        this.content = content;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onSuccess(Map<String, Integer> data) {
        manager.unreadCounts.clear();
        manager.unreadCounts.putAll(data);

        manager.playNoticeSound(userId, content);
    }

    @Override
    public void onFailure(int code, String msg, Object data) {
    }

    @Override
    public void onFinish() {
        DialogHelper.getInstance().dismissLoading();
    }
}
