/*
 * Handles the system-config response that openConversation requests when the manager's
 * user-to-type map is still empty. A loading dialog covers the whole request. On success the
 * shared map is replaced, not merged, with the response, and the conversation is routed exactly as
 * on the cached path. A failure only shows the server's message.
 */
package com.syretec.workman.chat;

import android.content.Context;

import com.syretec.workman.http.RequestCallback2;
import com.syretec.workman.util.DialogHelper;
import com.syretec.workman.util.ToastUtil;

import io.rong.imkit.model.UIConversation;

import java.util.Map;

class ConversationLoadCallback implements RequestCallback2<Map<String, Integer>> {
    final ImManager manager;
    final Context context;
    final UIConversation conversation;

    ConversationLoadCallback(ImManager manager, Context context, UIConversation conversation) {
        this.manager = manager;
        this.context = context;
        this.conversation = conversation;
    }

    @Override
    public void onStart() {
        DialogHelper.getInstance().showLoading(context);
    }

    @Override
    public void onSuccess(Map<String, Integer> data) {
        manager.unreadCounts.clear();
        manager.unreadCounts.putAll(data);

        manager.dispatchConversation(context, conversation);
    }

    @Override
    public void onFailure(int code, String msg, Object data) {
        ToastUtil.showLong(msg);
    }

    @Override
    public void onFinish() {
        DialogHelper.getInstance().dismissLoading();
    }
}
