// Stand-in for PermissionsManager of the Grant permission library, under the obfuscated name the app calls
// (com.a.a.b): a() is getInstance, a(Activity, String[], action) requests what is not granted yet and reports
// to the action, a(String[], int[]) takes the answers the activity receives in onRequestPermissionsResult.
package com.a.a;

import android.app.Activity;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class b {

    private static b instance;

    private final List<PermissionsResultAction> pending = new ArrayList<>();

    public static synchronized b a() {
        if (instance == null) {
            instance = new b();
        }
        return instance;
    }

    public synchronized void a(Activity activity, String[] permissions, PermissionsResultAction action) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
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

    public synchronized void a(String[] permissions, int[] grantResults) {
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
