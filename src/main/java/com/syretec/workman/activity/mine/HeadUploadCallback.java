/*
 * Handles the result of a portrait upload. On success it puts the new URL on the session user and
 * sends a profile save that carries only the portrait. On failure it closes the loading dialog and
 * shows the save-failed toast.
 */
package com.syretec.workman.activity.mine;

import com.syretec.workman.R;
import com.syretec.workman.http.ImageUploader;
import com.syretec.workman.model.ReqUserParams;
import com.syretec.workman.util.DialogHelper;
import com.syretec.workman.util.ToastUtil;

class HeadUploadCallback implements ImageUploader.ResultListener {

    final PersonalActivity activity;

    HeadUploadCallback(PersonalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String imgUrl) {
        // The session user gets the URL before the save, so a later persistUser stores the new
        // portrait.
        activity.userSession.loadUser().portrait = imgUrl;
        ReqUserParams userParams = new ReqUserParams();
        userParams.setPortrait(imgUrl);
        activity.saveUserInfo(userParams);
    }

    @Override
    public void onFailure(Object data) {
        DialogHelper.getInstance().dismissLoading();
        ToastUtil.showLong(R.string.save_fail);
    }
}
