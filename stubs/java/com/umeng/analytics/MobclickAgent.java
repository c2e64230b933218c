// Stand-in for the Umeng analytics SDK's MobclickAgent. Analytics reports go nowhere here: it does nothing.
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {
    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    public static void reportError(Context context, Throwable error) {
    }
}
