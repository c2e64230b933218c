/*
 * Chains up to two image uploads for AttestRealActivity and then submits, using uploadIndex to
 * know which photo the returned URL belongs to.
 */
package com.syretec.workman.activity.accounts;

import com.syretec.workman.R;
import com.syretec.workman.http.ImageUploader;
import com.syretec.workman.util.DialogHelper;
import com.syretec.workman.util.FileUtils;
import com.syretec.workman.util.ToastUtil;

class AttestRealUploadCallback implements ImageUploader.ResultListener {
    final AttestRealActivity activity;

    AttestRealUploadCallback(AttestRealActivity attestRealActivity) {
        this.activity = attestRealActivity;
    }

    @Override
    public void onSuccess(String resultUrl) {
        if (this.activity.uploadIndex == 0) {
            this.activity.selfPhotoPath = resultUrl;
            if (this.activity.positivePhotoPath.contains("file://")) {
                this.activity.uploadIndex = 1;
                this.activity.uploadImage(FileUtils.stripFileScheme(this.activity.positivePhotoPath));
            } else {
                this.activity.submitAttest();
            }
        } else if (1 == this.activity.uploadIndex) {
            this.activity.positivePhotoPath = resultUrl;
            this.activity.submitAttest();
        }
    }

    @Override
    public void onFailure(Object msg) {
        // Closes the loading dialog and leaves both paths and uploadIndex as they are, so no
        // submit follows.
        DialogHelper.getInstance().dismissLoading();
        ToastUtil.showShort(R.string.image_upload_fail);
    }
}
