/*
 * Share-sheet button handler that shares the current content to Sina Weibo, then dismisses the
 * sheet, even when shareTo stops on empty text.
 */
package com.syretec.workman.util;

import android.view.View;

import com.umeng.socialize.bean.SHARE_MEDIA;

class ShareWeiboClickListener implements View.OnClickListener {
    final ShareHelper shareHelper;

    ShareWeiboClickListener(ShareHelper shareHelper) {
        this.shareHelper = shareHelper;
    }

    @Override
    public void onClick(View view) {
        shareHelper.shareTo(SHARE_MEDIA.SINA);
        shareHelper.shareDialog.dismiss();
    }
}
