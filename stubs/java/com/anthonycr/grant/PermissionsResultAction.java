// Stand-in for PermissionsResultAction of the Grant permission library, which no registry serves: what a
// permission request reports to. The app subclasses it (StoragePermissionAction).
package com.anthonycr.grant;

import android.content.pm.PackageManager;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public abstract class PermissionsResultAction {

    private final Set<String> waiting = new HashSet<>();

    public abstract void onGranted();

    public abstract void onDenied(String permission);

    final void waitFor(String[] permissions) {
        waiting.addAll(Arrays.asList(permissions));
    }

    /** Takes one answer; returns true once the action has its outcome (one denial, or every permission granted). */
    final boolean onResult(String permission, int result) {
        if (!waiting.remove(permission)) {
            return false;
        }
        if (result != PackageManager.PERMISSION_GRANTED) {
            waiting.clear();
            onDenied(permission);
            return true;
        }
        if (waiting.isEmpty()) {
            onGranted();
            return true;
        }
        return false;
    }
}
