/*
 * Handles the login response for LoginActivity. A loading dialog covers the request. On success
 * the returned user is saved, its mobile number is stored and reported with the current location,
 * and the activity moves on and closes.
 */
package com.syretec.workman.activity.accounts;

import com.syretec.workman.http.ApiClient;
import com.syretec.workman.http.RequestCallback2;
import com.syretec.workman.model.CurUser;
import com.syretec.workman.util.DialogHelper;
import com.syretec.workman.util.SharedPrefsUtil;
import com.syretec.workman.util.ToastUtil;
import com.syretec.workman.util.UserManager;

class LoginResultCallback implements RequestCallback2<CurUser> {
    final LoginActivity activity;

    LoginResultCallback(LoginActivity loginActivity) {
        this.activity = loginActivity;
    }

    @Override
    public void onStart() {
        DialogHelper.getInstance().showLoadingWithMessage(this.activity, null);
    }

    @Override
    public void onSuccess(CurUser data) {
        // The user is saved first because every later line reads it back through
        // activity.userSession.
        UserManager.getInstance().saveUser(data);
        // The success toast appears only when isIncomplete() is false.
        if (!this.activity.userSession.isIncomplete()) {
            ToastUtil.showShort("登录成功");
        }
        // Stores the mobile number under the "staff_name" key for later screens.
        SharedPrefsUtil.putString("staff_name", "staff_name", this.activity.userSession.loadUser().mobile);
        // Reports the current location tagged with the mobile number and the flag 1.
        ApiClient.getInstance().reportWithCurrentLocation(this.activity.userSession.loadUser().mobile, 1, null);
        // Navigation is chosen before finish(), so the next screen starts from this activity.
        this.activity.navigateAfterLogin();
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
