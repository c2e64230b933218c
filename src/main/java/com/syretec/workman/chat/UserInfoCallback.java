/*
 * Stores a fetched user record through DataManager, refreshes the IM kit's user cache with its
 * converted form and, when a callback was supplied, returns the record. Nothing happens on
 * failure, so callers waiting on fetchPrivateUserInfo are never called back.
 */
package com.syretec.workman.chat;

import com.syretec.workman.db.DataManager;
import com.syretec.workman.http.RequestCallback2;
import com.syretec.workman.model.UserInfos;

import io.rong.imkit.RongIM;

class UserInfoCallback implements RequestCallback2<UserInfos> {
    final ImManager manager;
    final ImManager.ValueCallback callback;

    UserInfoCallback(ImManager manager, ImManager.ValueCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onSuccess(UserInfos data) {
        DataManager.getInstance().saveUserInfo(data);
        RongIM.getInstance().refreshUserInfoCache(manager.toRongUserInfo(data));

        if (callback != null) {
            callback.accept(data);
        }
    }

    @Override
    public void onFailure(int code, String msg, Object data) {
    }

    @Override
    public void onFinish() {
    }
}
