/*
 * Decides when to fetch the latest app version and when to prompt for an update. checkVersion uses
 * the version cached in preferences unless it is missing, the check is forced, or the cache is at
 * least an hour old. Otherwise it asks the server through VersionCallback, which caches the reply
 * and calls back into handleVersion. handleVersion prompts only when the installed version code is
 * lower: at once, or for optional updates no more than once a day. The shared context field is set
 * by setContext and checkVersion and is used by the dialogs and UpdateDialogListener.
 */
package com.syretec.workman.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.syretec.workman.http.ApiClient;
import com.syretec.workman.model.BeanVersion;

public class VersionChecker {

    private static VersionChecker instance = null;
    /**
     * Used for the installed version lookup and the dialogs, so it must be set before
     * hasNewVersion or handleVersion runs.
     */
    Context context;

    private static final String VERSION_KEY = "version";
    private static final long ONE_DAY_MILLIS = 86400000;

    public static VersionChecker getInstance() {
        if (instance == null) {
            instance = new VersionChecker();
        }
        return instance;
    }

    public void setContext(Context context) {
        this.context = context;
    }


    /**
     * 获取当前客户端版本号
     */
    public int getVersionCode(Context context) {
        // Stays 0 when the package lookup fails, which makes any cached version look newer.
        int versionCode = 0;
        // 获取软件版本号，对应AndroidManifest.xml下android:versionCode
        PackageManager manager = context.getPackageManager();
        PackageInfo info = null;
        try {
            info = manager.getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        if (info != null) {
            versionCode = info.versionCode;
        }
        return versionCode;
    }

    public static String getVersionName(Context context) {
        // Stays null when the package lookup fails.
        String versionName = null;

        PackageManager manager = context.getPackageManager();
        PackageInfo info = null;
        try {
            info = manager.getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        if (info != null) {
            versionName = info.versionName;
        }

        return versionName;
    }


    /**
     * 检查版本
     */
    public void checkVersion(Context context, boolean force) {

        // The latest check's context replaces the stored one, so later callbacks and dialogs use
        // it.
        this.context = context;

        BeanVersion targetVersion = loadCachedVersion();

        long curTime = System.currentTimeMillis();
        // Example: a cache checked 30 minutes ago with force false is used without a request. At
        // 60 minutes or more, or with force true, the server is asked. force becomes the manual
        // flag downstream.
        if (targetVersion == null || force
                || curTime - targetVersion.getCheckTime() >= 60 * 60 * 1000) {
            requestVersion(force, targetVersion);
        } else {
            // Cached data goes through with manual and update false, so only a forced version or
            // the daily reminder rule can show the dialog.
            handleVersion(targetVersion, force, false);
        }
    }

    public boolean hasNewVersion() {
        BeanVersion cachedVersion = loadCachedVersion();
        // Compares only the cached entry and makes no request.
        return cachedVersion != null && cachedVersion.getVersion() > getVersionCode(context);
    }

    public BeanVersion loadCachedVersion() {
        // Reads with the same two arguments VersionCallback writes with; an empty value means
        // nothing is cached and gives null.
        String version = SharedPrefsUtil.getString(VERSION_KEY, VERSION_KEY, "");
        BeanVersion targetVersion = null;
        if (!TextUtils.isEmpty(version)) {
            Gson gson = new Gson();
            targetVersion = gson.fromJson(version, BeanVersion.class);
        }

        return targetVersion;
    }

    final void handleVersion(BeanVersion version, boolean manual, boolean update) {
        Logger.println("version.version = " + version.getVersion());
        Logger.println("version.force = " + version.getForce());
        Logger.println("version.downLoadUrl = " + version.getDownLoadUrl());

        int curVerCode = getVersionCode(context);
        Logger.println("curVerCode = " + curVerCode);
        if (curVerCode < version.getVersion()) {

            // A manual check, a version flagged forced (force 1) or a restarted reminder time
            // shows the dialog at once.
            if (manual || version.getForce() == 1 || update) {
                showUpdateDialog(version);
            } else {
                long now = System.currentTimeMillis();
                // 提醒时间间隔大于一天的才需要提醒
                if (now - version.getRemindTime() > 24 * 3600 * 1000) {
                    showUpdateDialog(version);
                }
            }
        }
    }

    private void showUpdateDialog(final BeanVersion version) {
        // The listener keeps the version so that cancel can tell whether it was forced.
        DialogHelper.getInstance().showConfirmCancelDialog(context, false, "版本更新", "帮帮有最新版本,是否需要更新",
                null, null, new UpdateDialogListener(this, version));

    }

    public void requestVersion(final boolean manual, final BeanVersion beanVersion) {
        // The loading dialog is shown only for manual checks, and VersionCallback.onFinish closes
        // it on the same condition.
        if (manual) {
            DialogHelper.getInstance().showLoadingWithMessage(context, null);
        }

        ApiClient.getInstance().getVersion(new VersionCallback(this, manual, beanVersion));
    }
}
