// Stand-in for PermissionsManager of the Grant permission library, which no registry serves:
// requestPermissionsIfNecessaryForResult requests what is not granted yet and reports to the action,
// notifyPermissionsChange takes the answers the activity receives in onRequestPermissionsResult.
package com.anthonycr.grant;

import android.app.Activity;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class PermissionsManager {

    private static PermissionsManager instance;

    private final List<PermissionsResultAction> pending = new ArrayList<>();

    public static synchronized PermissionsManager getInstance() {
        if (instance == null) {
            instance = new PermissionsManager();
        }
        return instance;
    }

    public synchronized void requestPermissionsIfNecessaryForResult(Activity activity, String[] permissions, PermissionsResultAction action) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            // Activity.checkSelfPermission is called directly, with no check of the Android
            // version, so this stub needs Android 6 or later. The Grant library also runs below
            // Android 6, where permissions are granted at install.
            if (activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            action.onGranted();
            return;
        }
        String[] request = missing.toArray(new String[0]);
        action.waitFor(request);
        pending.add(action);
        activity.requestPermissions(request, 1);
    }

    public synchronized void notifyPermissionsChange(String[] permissions, int[] grantResults) {
        for (Iterator<PermissionsResultAction> it = pending.iterator(); it.hasNext(); ) {
            PermissionsResultAction action = it.next();
            for (int i = 0; i < permissions.length && i < grantResults.length; i++) {
                if (action.onResult(permissions[i], grantResults[i])) {
                    it.remove();
                    break;
                }
            }
        }
    }
}
