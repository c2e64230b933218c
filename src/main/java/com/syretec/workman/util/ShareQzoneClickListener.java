/*
 * Share-sheet button handler that shares the current content to Qzone and then dismisses the
 * sheet. shareTo runs first, so its empty-text toast still appears.
 */
package com.syretec.workman.util;

import android.view.View;

import com.umeng.socialize.bean.SHARE_MEDIA;

class ShareQzoneClickListener implements View.OnClickListener {
    final ShareHelper shareHelper;

    ShareQzoneClickListener(ShareHelper shareHelper) {
        this.shareHelper = shareHelper;
    }

    @Override
    public void onClick(View view) {
        shareHelper.shareTo(SHARE_MEDIA.QZONE);
        shareHelper.shareDialog.dismiss();
    }
}
