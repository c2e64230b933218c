/*
 * Completes a version request from VersionChecker.requestVersion. It stamps the server result with
 * the check time, picks its reminder time, caches it as JSON in preferences and hands it to
 * VersionChecker.handleVersion. The manual flag decides whether toasts appear and whether the
 * loading dialog is closed, matching requestVersion, which opens that dialog only for manual
 * checks.
 */
package com.syretec.workman.util;

import com.google.gson.Gson;
import com.syretec.workman.R;
import com.syretec.workman.http.RequestCallback2;
import com.syretec.workman.model.BeanVersion;

class VersionCallback implements RequestCallback2<BeanVersion> {

    final VersionChecker owner;
    final boolean manual;
    final BeanVersion beanVersion;

    VersionCallback(VersionChecker owner, boolean manual, BeanVersion beanVersion) {
        this.owner = owner;
        this.manual = manual;
        this.beanVersion = beanVersion;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onSuccess(BeanVersion result) {
        long now = System.currentTimeMillis();
        result.setCheckTime(now);

        // 判断缓存的版本信息是否比最新版本旧
        boolean force = beanVersion == null || beanVersion.getVersion() < result.getVersion();
        // remindTime is kept only for an automatic check within 24 hours of the last reminder with
        // no newer version. Otherwise it restarts now, and a restarted remindTime shows the reminder.
        if (!manual && beanVersion != null && now - beanVersion.getRemindTime() <= 24 * 3600 * 1000 && !force) {
            result.setRemindTime(beanVersion.getRemindTime());
        } else {
            result.setRemindTime(now);
        }
        SharedPrefsUtil.putString("version", "version", new Gson().toJson(result));
        // update is true exactly when remindTime was restarted above; otherwise handleVersion's
        // 24-hour rule decides. Example: an automatic check with the same version and the last
        // reminder 10 hours ago keeps remindTime, so update is false and no dialog appears unless
        // the version is forced.
        owner.handleVersion(result, manual, result.getRemindTime() == now);

        if (manual) {
            // Tells a manual checker the app is up to date when the server version is not above
            // the installed one.
            if (result.getVersion() <= owner.getVersionCode(owner.context)) {
                ToastUtil.showLong(R.string.version_newest_tip);
            }
        }
    }

    @Override
    public void onFailure(int status, String msg, Object data) {
        // Automatic checks fail silently.
        if (manual) {
            ToastUtil.showLong(msg);
        }
    }

    @Override
    public void onFinish() {
        if (manual) {
            DialogHelper.getInstance().dismissLoading();
        }
    }
}
