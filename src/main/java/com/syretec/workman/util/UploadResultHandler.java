/*
 * Receives the result of each single image upload started by StaffImageUploader.uploadNext and
 * drives the next step through the uploader's shared queue and buffer.
 */
package com.syretec.workman.util;

import com.syretec.workman.R;
import com.syretec.workman.http.ImageUploader;

class UploadResultHandler implements ImageUploader.ResultListener {
    final StaffImageUploader owner;

    UploadResultHandler(StaffImageUploader owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(String result) {
        owner.uploadedUrls.append(result + ",");
        if (owner.pendingFiles.size() > 0) {
            // The size check guards the remove, and the head is dropped only after its URL is
            // recorded.
            owner.pendingFiles.remove(0);
        }
        owner.uploadNext();
    }

    @Override
    public void onFailure(Object message) {
        // A failure stops the whole batch: no further file is sent, and the listener gets onNone
        // instead of onResult.
        DialogHelper.getInstance().dismissLoading();
        ToastUtil.showLong(R.string.image_upload_fail);
        if (owner.listener != null) {
            owner.listener.onNone();
        }
    }
}
