/*
 * Refreshes the cached user for AttestRealActivity from a user request, then redraws the status.
 */
package com.syretec.workman.activity.accounts;

import com.syretec.workman.http.RequestCallback2;
import com.syretec.workman.model.CurUser;

class AttestRealUserCallback implements RequestCallback2<CurUser> {
    final AttestRealActivity activity;

    AttestRealUserCallback(AttestRealActivity attestRealActivity) {
        this.activity = attestRealActivity;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onSuccess(CurUser result) {
        // A null result skips the save but still calls refreshStatus(), which then works from the
        // user already cached.
        if (result != null) {
            this.activity.userSession.saveUser(result);
        }
        this.activity.refreshStatus();
    }

    /**
     * Failures are silent, so the screen keeps the status shown before the request.
     */
    @Override
    public void onFailure(int code, String msg, Object data) {
    }

    @Override
    public void onFinish() {
    }
}
