/*
 * Forwards the server's invitation code to the caller of UserManager.fetchInvitationCode and
 * closes the shared loading dialog when the request finishes.
 */
package com.syretec.workman.util;

import com.syretec.workman.model.BeanInvitaitonCode;
import com.syretec.workman.http.RequestCallback2;

class InvitationCodeCallback implements RequestCallback2<BeanInvitaitonCode> {
    final UserManager owner;
    final UserManager.ActionCallback callback;

    InvitationCodeCallback(UserManager owner, UserManager.ActionCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onSuccess(BeanInvitaitonCode result) {
        callback.onResult(result.getInvitationCode());
    }

    /**
     * On failure the caller's ActionCallback gets neither onResult nor onNone.
     */
    @Override
    public void onFailure(int status, String message, Object origin) {

    }

    @Override
    public void onFinish() {
        // Closes the shared loading dialog; this class never opens it.
        DialogHelper.getInstance().dismissLoading();
    }
}
