/*
 * Handles the logout request started from RegPerfectActivity. A loading dialog covers the call. On
 * success the activity's own logout() runs. On failure a fixed message is shown instead of the
 * server's.
 */
package com.syretec.workman.activity.accounts;

import com.syretec.workman.http.RequestCallback2;
import com.syretec.workman.util.DialogHelper;
import com.syretec.workman.util.ToastUtil;

class LogoutCallback implements RequestCallback2<Object> {
    final RegPerfectActivity activity;

    LogoutCallback(RegPerfectActivity regPerfectActivity) {
        this.activity = regPerfectActivity;
    }

    @Override
    public void onStart() {
        DialogHelper.getInstance().showLoadingWithMessage(activity.context, "正在退出登录");
    }

    @Override
    public void onSuccess(Object response) {
        activity.logout();
    }

    /**
     * Shows a fixed toast whatever code or message arrives. No local logout runs, so the session
     * stays as it was.
     */
    @Override
    public void onFailure(int code, String msg, Object data) {
        ToastUtil.showShort("退出登录失败,请稍后再试~");
    }

    @Override
    public void onFinish() {
        DialogHelper.getInstance().dismissLoading();
    }
}
