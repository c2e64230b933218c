package com.syretec.workman.activity.mine;

import android.os.Handler;

import com.syretec.workman.db.DataManager;
import com.syretec.workman.util.CacheManager;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * Clears the activity cache, the image disk cache, stored user infos and the shared cache, then
 * posts message 1 one second later.
 */
class ClearCacheRunnable implements Runnable {
	final SettingActivity activity;
	final Handler handler;

	ClearCacheRunnable(SettingActivity activity, Handler handler) {
		this.activity = activity;
		this.handler = handler;
	}

	@Override
	public void run() {
		activity.cacheManager.clear();
		ImageLoader.getInstance().clearDiskCache();
		DataManager.getInstance().deleteAllUserInfos();
		CacheManager.getInstance().clear();
		handler.sendEmptyMessageDelayed(1, 1000L);
	}
}
