/*
 * When the selected-image list changes, shows selectedImages.getScale() in mTvNum; the size value
 * s is ignored.
 */
package com.syretec.workman.activity.accounts;

import com.syretec.workman.model.CusArrayList;

class SkillSizeCallback implements CusArrayList.SizeResult {
    final AttestOfficialSkillActivity activity;

    SkillSizeCallback(AttestOfficialSkillActivity attestOfficialSkillActivity) {
        this.activity = attestOfficialSkillActivity;
    }

    @Override
    public void onResult(int s) {
        activity.mTvNum.setText(activity.selectedImages.getScale());
    }
}
