/*
 * Share-sheet button handler that shares the current content to WeChat Moments, then dismisses the
 * sheet. The dismissal happens even when shareTo stops on empty text.
 */
package com.syretec.workman.util;

import android.view.View;

import com.umeng.socialize.bean.SHARE_MEDIA;

class ShareWeChatCircleClickListener implements View.OnClickListener {
    final ShareHelper shareHelper;

    ShareWeChatCircleClickListener(ShareHelper shareHelper) {
        this.shareHelper = shareHelper;
    }

    @Override
    public void onClick(View view) {
        shareHelper.shareTo(SHARE_MEDIA.WEIXIN_CIRCLE);
        shareHelper.shareDialog.dismiss();
    }
}
