/*
 * Drives the sequential upload of skill images for AttestOfficialSkillActivity. Each result is
 * appended to pendingUrls, the head of pendingUploads is removed and uploadPending() is called for
 * the next one.
 */
package com.syretec.workman.activity.accounts;

import com.syretec.workman.R;
import com.syretec.workman.http.ImageUploader;
import com.syretec.workman.util.DialogHelper;
import com.syretec.workman.util.ToastUtil;

class SkillImageUploadCallback implements ImageUploader.ResultListener {
    final AttestOfficialSkillActivity activity;

    SkillImageUploadCallback(AttestOfficialSkillActivity attestOfficialSkillActivity) {
        this.activity = attestOfficialSkillActivity;
    }

    @Override
    public void onSuccess(String resultUrl) {
        // Each URL gets a trailing comma, so two uploads give "a,b,".
        activity.pendingUrls.append(resultUrl + ",");
        // The size check avoids an IndexOutOfBoundsException when the queue is already empty.
        if (activity.pendingUploads.size() > 0) {
            activity.pendingUploads.remove(0);
        }
        activity.uploadPending();
    }

    @Override
    public void onFailure(Object msg) {
        // The queue is not advanced, so no further uploads start.
        DialogHelper.getInstance().dismissLoading();
        ToastUtil.showShort(R.string.image_upload_fail);
    }
}
