/*
 * Runs when the cache-clearing job posts to it: it closes the loading dialog, shows a success
 * toast and asks SettingActivity to recompute the displayed cache size.
 */
package com.syretec.workman.activity.mine;

import android.os.Handler;
import android.os.Message;

import com.syretec.workman.util.DialogHelper;
import com.syretec.workman.util.ToastUtil;

class CacheCleanCallback extends Handler {

    final SettingActivity activity;

    CacheCleanCallback(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        DialogHelper.getInstance().dismissLoading();
        ToastUtil.showLong("清除缓存成功");
        activity.refreshCacheSize();
    }
}
