package com.syretec.workman.util;

import android.util.Log;

/**
 * Thin wrappers around android.util.Log.
 */
public class Logger {

    private static final String TAG = "workman";

    public static void info(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void debug(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void println(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }
}
