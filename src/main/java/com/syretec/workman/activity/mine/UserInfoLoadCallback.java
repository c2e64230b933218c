/*
 * Stores the freshly loaded current user in PersonalActivity's session and refreshes the screen;
 * start, failure and finish do nothing.
 */
package com.syretec.workman.activity.mine;

import com.syretec.workman.http.RequestCallback2;
import com.syretec.workman.model.CurUser;

class UserInfoLoadCallback implements RequestCallback2<CurUser> {
    final PersonalActivity activity;

    UserInfoLoadCallback(PersonalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onSuccess(CurUser data) {
        // A null result keeps the cached user, but refreshUi still runs and redraws from it.
        if (null != data) {
            activity.userSession.saveUser(data);
        }
        activity.refreshUi();
    }

    @Override
    public void onFailure(int statusCode, String info, Object data) {
    }

    @Override
    public void onFinish() {

    }
}
