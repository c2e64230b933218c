/*
 * Shows toasts through one reused Toast, built from a context that setContext stores; until then
 * every call does nothing. Reusing the Toast means a new message replaces the one on screen
 * instead of queueing behind it. The int overloads resolve string resources first. Text that is
 * null, empty or only whitespace is skipped.
 */
package com.syretec.workman.util;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil {
    private static Toast toast;
    private static Context context;

    private ToastUtil() {
    }

    public static void setContext(Context ctx) {
        context = ctx;
    }

    public static void showShort(int appId) {
        showResource(appId, Toast.LENGTH_SHORT);
    }

    public static void showShort(String appText) {
        showToast(appText, Toast.LENGTH_SHORT);
    }

    public static void showLong(int appId) {
        showResource(appId, Toast.LENGTH_LONG);
    }

    public static void showLong(String appText) {
        showToast(appText, Toast.LENGTH_LONG);
    }

    public static void showResource(int appId, int length) {
        if (context != null) {
            showToast(context.getText(appId), length);
        }
    }

    public static void showToast(CharSequence text, int duration) {
        if (context != null && text != null && !"".equals(text.toString().trim())) {
            // The first toast fixes the Toast object; later calls only change its duration and
            // text before showing it again.
            if (toast == null) {
                toast = Toast.makeText(context, text, duration);
            } else {
                toast.setDuration(duration);
                toast.setText(text);
            }

            toast.show();
        }
    }

}
