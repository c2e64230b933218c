package com.syretec.workman.activity.mine;

import android.os.Handler;

import com.syretec.workman.constant.AppConstants;
import com.syretec.workman.db.DataManager;
import com.syretec.workman.util.CacheManager;
import com.syretec.workman.util.FileUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * Clears the app folder, the image disk cache, stored user infos and the shared cache, then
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
		// The app's folder under external storage, which SettingActivity counts in the cache size.
		FileUtils.deleteRecursive(AppConstants.EXTERNAL_STORAGE_PATH + "/com.syretec.workman/");
		ImageLoader.getInstance().clearDiskCache();
		DataManager.getInstance().deleteAllUserInfos();
		CacheManager.getInstance().clear();
		handler.sendEmptyMessageDelayed(1, 1000L);
	}
}
