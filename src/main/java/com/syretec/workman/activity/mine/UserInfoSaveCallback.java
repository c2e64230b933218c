/*
 * Reports the result of a profile save for PersonalActivity, with a saving message shown from
 * onStart to onFinish. On success it persists the session user that the caller already edited,
 * such as HeadUploadCallback setting the portrait, refreshes the views and updates the chat
 * module's current user. Failure shows a short toast.
 */
package com.syretec.workman.activity.mine;

import com.syretec.workman.R;
import com.syretec.workman.http.RequestCallback2;
import com.syretec.workman.chat.ImManager;
import com.syretec.workman.model.UserInfos;
import com.syretec.workman.util.DialogHelper;
import com.syretec.workman.util.ToastUtil;

class UserInfoSaveCallback implements RequestCallback2<Object> {
    final PersonalActivity activity;

    UserInfoSaveCallback(PersonalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        DialogHelper.getInstance().showLoadingWithMessage(activity.context, activity.getString(R.string.saving));
    }

    @Override
    public void onSuccess(Object data) {
        ToastUtil.showShort(activity.getString(R.string.save_succ));
        // Only the success path persists; after a failure the edit stays only in the in-memory
        // session user.
        activity.userSession.persistUser();
        activity.updateUserInfoViews();
        // The chat identity is rebuilt from the session user's id, real name and portrait, so chat
        // shows the saved profile.
        ImManager.getInstance().setCurrentUser(new UserInfos(activity.userSession.loadUser().id, activity.userSession.loadUser().realName, activity.userSession.loadUser().portrait));
    }

    @Override
    public void onFailure(int statusCode, String info, Object data) {
        ToastUtil.showShort(activity.getString(R.string.save_fail));
    }

    @Override
    public void onFinish() {
        DialogHelper.getInstance().dismissLoading();
    }
}
