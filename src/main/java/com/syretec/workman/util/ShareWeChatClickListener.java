/*
 * Share-sheet button handler that shares the current content to a WeChat chat, then dismisses the
 * sheet, even when shareTo stops on empty text.
 */
package com.syretec.workman.util;

import android.view.View;

import com.umeng.socialize.bean.SHARE_MEDIA;

class ShareWeChatClickListener implements View.OnClickListener {
    final ShareHelper shareHelper;

    ShareWeChatClickListener(ShareHelper shareHelper) {
        this.shareHelper = shareHelper;
    }

    @Override
    public void onClick(View view) {
        shareHelper.shareTo(SHARE_MEDIA.WEIXIN);
        shareHelper.shareDialog.dismiss();
    }
}
