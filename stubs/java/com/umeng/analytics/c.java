// Stand-in for the Umeng analytics SDK's obfuscated class c, whose a(Context, Throwable) reports an
// error. Analytics reports go nowhere here: it does nothing. The name is the one the app calls.
package com.umeng.analytics;

import android.content.Context;

public class c {
    public static void a(Context context, Throwable error) {
    }
}
