/*
 * Receives the combined image path from StaffImageUploader and hands it to saveSkillImages().
 * onNone does nothing, so no save runs.
 */
package com.syretec.workman.activity.accounts;

import com.syretec.workman.util.StaffImageUploader;

class SkillTextCallback implements StaffImageUploader.ImageUploadCallback {
    final AttestOfficialSkillActivity activity;

    SkillTextCallback(AttestOfficialSkillActivity attestOfficialSkillActivity) {
        this.activity = attestOfficialSkillActivity;
    }

    @Override
    public void onNone() {
    }

    @Override
    public void onResult(String imagePath) {
        activity.saveSkillImages(imagePath);
    }
}
