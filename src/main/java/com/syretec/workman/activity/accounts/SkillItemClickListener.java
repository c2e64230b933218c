/*
 * Forwards a delete tap from ReleaseImageAdapter to AttestOfficialSkillActivity.deleteImage,
 * passing the adapter position through unchanged.
 */
package com.syretec.workman.activity.accounts;

import com.syretec.workman.adapter.ReleaseImageAdapter;

class SkillItemClickListener implements ReleaseImageAdapter.OnDeleteListener {
    final AttestOfficialSkillActivity activity;

    SkillItemClickListener(AttestOfficialSkillActivity attestOfficialSkillActivity) {
        this.activity = attestOfficialSkillActivity;
    }

    @Override
    public void onItemDelete(int position) {
        this.activity.deleteImage(position);
    }
}
