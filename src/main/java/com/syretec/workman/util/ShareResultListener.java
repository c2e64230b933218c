/*
 * Umeng share callback for ShareHelper. Success and error each show a fixed toast, and cancel
 * shows nothing. All three outcomes dismiss the loading dialog through DialogHelper.
 */
package com.syretec.workman.util;

import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

class ShareResultListener implements UMShareListener {
    final ShareHelper shareHelper;

    ShareResultListener(ShareHelper shareHelper) {
        this.shareHelper = shareHelper;
    }

    @Override
    public void onResult(SHARE_MEDIA platform) {
        ToastUtil.showLong("分享成功");
        DialogHelper.getInstance().dismissLoading();
    }

    @Override
    public void onError(SHARE_MEDIA platform, Throwable t) {
        ToastUtil.showLong("分享失败");
        DialogHelper.getInstance().dismissLoading();
    }

    @Override
    public void onCancel(SHARE_MEDIA platform) {
        DialogHelper.getInstance().dismissLoading();
    }
}
