package com.syretec.workman.activity;

import android.content.Intent;

import com.syretec.workman.util.ActivityNavigator;

/**
 * Outcome of the storage permission request. Granted: the guide on first run, else the main
 * screen, and the start screen closes. Denied: the dialog that leads to the settings page.
 */
class StoragePermissionAction extends com.anthonycr.grant.PermissionsResultAction {
    private final StartActivity activity;

    StoragePermissionAction(StartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGranted() {
        if (!activity.appContext.isGuideShown()) {
            activity.startActivity(new Intent(activity, GuidePageActivity.class));
        } else {
            ActivityNavigator.startMain(activity);
        }
        activity.finish();
    }

    @Override
    public void onDenied(String permission) {
        activity.showPermissionDialog();
    }
}
