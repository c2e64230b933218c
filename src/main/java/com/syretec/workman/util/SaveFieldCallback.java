/*
 * Completes the one-field save started by UserManager.saveField and shows a loading dialog while
 * the request runs. After a successful response it writes the same key and value into the locally
 * stored user, closes the calling activity and shows a success toast.
 */
package com.syretec.workman.util;

import android.app.Activity;

import com.syretec.workman.R;
import com.syretec.workman.http.RequestCallback2;

class SaveFieldCallback implements RequestCallback2<Object> {
    final UserManager owner;
    final Activity activity;
    final String key;
    final Object value;

    SaveFieldCallback(UserManager owner, Activity activity, String key, Object value) {
        this.owner = owner;
        this.activity = activity;
        this.key = key;
        this.value = value;
    }

    @Override
    public void onStart() {
        DialogHelper.getInstance().showLoading(activity);
    }

    @Override
    public void onSuccess(Object result) {
        try {
            // updateField matches the key to a CurUser field by name, so the local copy changes
            // only when the server key and the field name agree. A reflection access error is
            // printed, and the activity still closes.
            owner.updateField(key, value);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        activity.finish();
        ToastUtil.showShort(activity.getString(R.string.save_succ));
    }

    @Override
    public void onFailure(int status, String message, Object origin) {
        // On failure only a toast is shown, and the activity stays open.
        ToastUtil.showShort(activity.getString(R.string.save_fail));
    }

    @Override
    public void onFinish() {
        DialogHelper.getInstance().dismissLoading();
    }
}
