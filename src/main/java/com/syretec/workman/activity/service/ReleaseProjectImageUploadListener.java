/*
 * Continues the submit flow once images are uploaded. The returned JSON is stored as the images
 * parameter, and then type 0 creates a new service while any other type updates the existing one.
 * When onNone is reported, only the submit button is re-enabled.
 */
package com.syretec.workman.activity.service;

import com.syretec.workman.util.StaffImageUploader;

class ReleaseProjectImageUploadListener implements StaffImageUploader.ImageUploadCallback {

    final ReleaseProjectActivity activity;

    ReleaseProjectImageUploadListener(ReleaseProjectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(String json) {
        activity.params.setImages(json);
        if (activity.type == 0) {
            activity.createService();
        } else {
            activity.updateService();
        }
    }

    @Override
    public void onNone() {
        activity.setSubmitEnabled(true);
    }
}
