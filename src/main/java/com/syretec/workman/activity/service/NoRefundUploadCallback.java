package com.syretec.workman.activity.service;

import com.syretec.workman.util.DialogHelper;
import com.syretec.workman.util.StaffImageUploader;

class NoRefundUploadCallback implements StaffImageUploader.ImageUploadCallback {

    final NoRefundActivity activity;

    NoRefundUploadCallback(NoRefundActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(String json) {
        activity.submitRefund(json);
    }

    @Override
    public void onNone() {
        DialogHelper.getInstance().dismissLoading();
    }
}
