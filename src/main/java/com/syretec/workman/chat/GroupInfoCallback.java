/*
 * Turns a fetched group into a user-info record. It stores the record through DataManager,
 * refreshes the IM kit's group cache with its Group form and, when a callback was given, returns
 * the record.
 */
package com.syretec.workman.chat;

import com.syretec.workman.db.DataManager;
import com.syretec.workman.http.RequestCallback2;
import com.syretec.workman.model.BeanGroupInfo;
import com.syretec.workman.model.UserInfos;

import io.rong.imkit.RongIM;

class GroupInfoCallback implements RequestCallback2<BeanGroupInfo> {
    final ImManager manager;
    final ImManager.ValueCallback callback;

    GroupInfoCallback(ImManager manager, ImManager.ValueCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onSuccess(BeanGroupInfo data) {
        UserInfos userInfos = new UserInfos(data.getUserId() + data.getId(), data.getGroupName(), null);
        DataManager.getInstance().saveUserInfo(userInfos);
        RongIM.getInstance().refreshGroupInfoCache(manager.toRongGroup(userInfos));

        // getUserInfo refreshes in the background with a null callback, so only loadUserInfo and
        // explicit fetch callers get the record back.
        if (callback != null) {
            callback.accept(userInfos);
        }
    }

    @Override
    public void onFailure(int code, String msg, Object data) {
    }

    @Override
    public void onFinish() {
    }
}
