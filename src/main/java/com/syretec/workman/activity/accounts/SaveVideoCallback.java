/*
 * Handles the skill-video save for AttestOfficialVideoActivity. A loading dialog covers the
 * request. On success the activity's current skillVideoUrl is stored on the cached user and
 * persisted, then the screen closes.
 */
package com.syretec.workman.activity.accounts;

import com.syretec.workman.http.RequestCallback2;
import com.syretec.workman.util.DialogHelper;
import com.syretec.workman.util.ToastUtil;

class SaveVideoCallback implements RequestCallback2<Object> {
    final AttestOfficialVideoActivity activity;

    SaveVideoCallback(AttestOfficialVideoActivity attestOfficialVideoActivity) {
        this.activity = attestOfficialVideoActivity;
    }

    @Override
    public void onStart() {
        DialogHelper.getInstance().showLoadingWithMessage(this.activity.context, null);
    }

    @Override
    public void onSuccess(Object response) {
        // Reads skillVideoUrl when the response arrives, so it must still hold the uploaded name
        // set by the upload handler.
        this.activity.userSession.loadUser().skillVideo = this.activity.skillVideoUrl;
        this.activity.userSession.persistUser();
        this.activity.finish();
    }

    @Override
    public void onFailure(int code, String msg, Object data) {
        ToastUtil.showShort(msg);
    }

    @Override
    public void onFinish() {
        DialogHelper.getInstance().dismissLoading();
    }
}
