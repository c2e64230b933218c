/*
 * Static wrappers around SharedPreferences, in three layers. The full forms take a context, file
 * name and mode. The file-name forms add appContext and MODE_PRIVATE, and the key-only forms also
 * fix the file to PREFS_NAME. setContext must run before any form without a Context parameter, and
 * before clear, since those use appContext. Every write goes through commit, so it completes
 * before the call returns. Every put or get also stores the preferences object it opened in the
 * shared prefs field.
 */
package com.syretec.workman.util;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPrefsUtil {

    /**
     * Default file for the key-only methods, and the only file that clear empties.
     */
    public static final String PREFS_NAME = "syretec";
    public static final String SETTING_PREFS_NAME = "setting";
    public static final String KEY_FOUND_LOCATION = "found_location";
    public static final String KEY_STAFF_NAME = "staff_name";
    
    /**
     * Must be non-null before the context-free overloads run; otherwise getSharedPreferences is
     * called on null and throws NullPointerException.
     */
    public static Context appContext;
    /**
     * Overwritten by every put and get, so afterwards it holds the last file touched, not a fixed
     * one.
     */
    public static SharedPreferences prefs;

    public static void setContext(Context context) {
        appContext = context;
    }

    /**
     * Opens the named file on every call; Android caches SharedPreferences per name, so reopening
     * is cheap. commit writes synchronously.
     */
    public static void putInt(Context context, String fileName, int mode, String key, int value) {
        prefs = context.getSharedPreferences(fileName, mode);
        prefs.edit().putInt(key, value).commit();
    }

    public static void putLong(Context context, String fileName, int mode, String key, long value) {
        prefs = context.getSharedPreferences(fileName, mode);
        prefs.edit().putLong(key, value).commit();
    }

    public static void putFloat(Context context, String fileName, int mode, String key, float value) {
        prefs = context.getSharedPreferences(fileName, mode);
        prefs.edit().putFloat(key, value).commit();
    }

    public static void putBoolean(Context context, String fileName, int mode, String key, boolean value) {
        prefs = context.getSharedPreferences(fileName, mode);
        prefs.edit().putBoolean(key, value).commit();
    }

    public static void putString(Context context, String fileName, int mode, String key, String value) {
        prefs = context.getSharedPreferences(fileName, mode);
        prefs.edit().putString(key, value).commit();
    }

    /**
     * Returns defValue when the key is absent. If the key was stored with another type, getInt
     * throws ClassCastException; the other typed getters behave the same way.
     */
    public static int getInt(Context context, String fileName, int mode, String key, int defValue) {
        prefs = context.getSharedPreferences(fileName, mode);
        return prefs.getInt(key, defValue);
    }

    public static long getLong(Context context, String fileName, int mode, String key, long defValue) {
        prefs = context.getSharedPreferences(fileName, mode);
        return prefs.getLong(key, defValue);
    }

    public static float getFloat(Context context, String fileName, int mode, String key, float defValue) {
        prefs = context.getSharedPreferences(fileName, mode);
        return prefs.getFloat(key, defValue);
    }

    public static boolean getBoolean(Context context, String fileName, int mode, String key, boolean defValue) {
        prefs = context.getSharedPreferences(fileName, mode);
        return prefs.getBoolean(key, defValue);
    }

    /**
     * Returns defValue, which may itself be null, when the key is missing.
     */
    public static String getString(Context context, String fileName, int mode, String key, String defValue) {
        prefs = context.getSharedPreferences(fileName, mode);
        return prefs.getString(key, defValue);
    }

    /**
     * File-name layer: the same as the full form with appContext and MODE_PRIVATE, so the file is
     * private to the app.
     */
    public static void putInt(String fileName, String key, int value) {
        putInt(appContext, fileName, Context.MODE_PRIVATE, key, value);
    }

    public static void putLong(String fileName, String key, long value) {
        putLong(appContext, fileName, Context.MODE_PRIVATE, key, value);
    }

    public static void putFloat(String fileName, String key, float value) {
        putFloat(appContext, fileName, Context.MODE_PRIVATE, key, value);
    }

    public static void putBoolean(String fileName, String key, boolean value) {
        putBoolean(appContext, fileName, Context.MODE_PRIVATE, key, value);
    }

    public static void putString(String fileName, String key, String value) {
        putString(appContext, fileName, Context.MODE_PRIVATE, key, value);
    }

    public static int getInt(String fileName, String key, int defValue) {
        return getInt(appContext, fileName, Context.MODE_PRIVATE, key, defValue);
    }

    public static long getLong(String fileName, String key, long defValue) {
        return getLong(appContext, fileName, Context.MODE_PRIVATE, key, defValue);
    }

    public static float getFloat(String fileName, String key, float defValue) {
        return getFloat(appContext, fileName, Context.MODE_PRIVATE, key, defValue);
    }

    public static boolean getBoolean(String fileName, String key, boolean defValue) {
        return getBoolean(appContext, fileName, Context.MODE_PRIVATE, key, defValue);
    }

    public static String getString(String fileName, String key, String defValue) {
        return getString(appContext, fileName, Context.MODE_PRIVATE, key, defValue);
    }

    /**
     * Key-only layer: every value lands in PREFS_NAME. For example, putInt("x", 3) followed by
     * getInt("x", 0) returns 3, while getInt("x", 0) before any put returns 0.
     */
    public static void putInt(String key, int value) {
        putInt(appContext, PREFS_NAME, Context.MODE_PRIVATE, key, value);
    }

    public static void putLong(String key, long value) {
        putLong(appContext, PREFS_NAME, Context.MODE_PRIVATE, key, value);
    }

    public static void putFloat(String key, float value) {
        putFloat(appContext, PREFS_NAME, Context.MODE_PRIVATE, key, value);
    }

    public static void putBoolean(String key, boolean value) {
        putBoolean(appContext, PREFS_NAME, Context.MODE_PRIVATE, key, value);
    }

    public static void putString(String key, String value) {
        putString(appContext, PREFS_NAME, Context.MODE_PRIVATE, key, value);
    }

    public static int getInt(String key, int defValue) {
        return getInt(appContext, PREFS_NAME, Context.MODE_PRIVATE, key, defValue);
    }

    public static long getLong(String key, long defValue) {
        return getLong(appContext, PREFS_NAME, Context.MODE_PRIVATE, key, defValue);
    }

    public static float getFloat(String key, float defValue) {
        return getFloat(appContext, PREFS_NAME, Context.MODE_PRIVATE, key, defValue);
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return getBoolean(appContext, PREFS_NAME, Context.MODE_PRIVATE, key, defValue);
    }

    public static String getString(String key, String defValue) {
        return getString(appContext, PREFS_NAME, Context.MODE_PRIVATE, key, defValue);
    }

    /**
     * Empties only the PREFS_NAME file; files written through the file-name overloads, such as
     * SETTING_PREFS_NAME, keep their data. It goes straight through appContext and leaves the
     * prefs field unchanged.
     */
    public static void clear() {
        SharedPreferences sp = appContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.clear();
        editor.commit();
    }
}
