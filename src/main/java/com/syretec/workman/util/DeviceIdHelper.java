/*
 * Gives the app one UUID per install that stays the same across launches, and stores it in a
 * private SharedPreferences file. The first constructor call in a process loads the stored value,
 * or builds one from ANDROID_ID, the telephony device id, or a random UUID, and then saves it.
 * Later instances only read the static field, so getDeviceUuid returns the same value for every
 * instance.
 */
package com.syretec.workman.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.io.UnsupportedEncodingException;
import java.util.UUID;

public class DeviceIdHelper {

    protected static final String PREFS_FILE_NAME = "device_id.xml";
    protected static final String PREFS_KEY_DEVICE_ID = "device_id";
    /**
     * Shared by all instances and set at most once per process, by the first constructor call that
     * finds it null.
     */
    protected static UUID deviceUuid;

    public DeviceIdHelper(Context context) {
        if (deviceUuid == null) {
            // The second null check inside the lock stops two threads that both passed the first
            // check from each building and saving an id.
            synchronized (DeviceIdHelper.class) {
                if (deviceUuid == null) {
                    // Mode 0 is Context.MODE_PRIVATE, so only this app can read the stored id.
                    final SharedPreferences prefs = context.getSharedPreferences(PREFS_FILE_NAME, 0);
                    final String id = prefs.getString(PREFS_KEY_DEVICE_ID, null);

                    if (id != null) {
                        // 已保存过则直接使用
                        deviceUuid = UUID.fromString(id);
                    } else {
                        // Runs only when nothing is stored yet, so the source chosen here decides
                        // the id for as long as the preferences file exists.
                        final String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
                        try {
                            // A missing ANDROID_ID, or one equal to this fixed value, is not used. The telephony
                            // device id is used instead, or a random UUID when that id is null.
                            if (androidId != null && !"9774d56d682e549c".equals(androidId)) {
                                deviceUuid = UUID.nameUUIDFromBytes(androidId.getBytes("utf8"));
                                Logger.info("ANDROID_ID", deviceUuid + "   " + androidId);
                            } else {
                                final String deviceId = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
                                // nameUUIDFromBytes is deterministic, so the same hardware id
                                // always maps to the same UUID; the random fallback is stable only
                                // because it is saved below.
                                deviceUuid = deviceId != null ? UUID.nameUUIDFromBytes(deviceId.getBytes("utf8")) : UUID.randomUUID();
                                Logger.info("TELEPHONY_SERVICE", deviceUuid + "   " + deviceId);
                            }
                        } catch (UnsupportedEncodingException e) {
                            throw new RuntimeException(e);
                        }
                        // commit writes synchronously, so the id is on disk before the constructor
                        // returns.
                        prefs.edit().putString(PREFS_KEY_DEVICE_ID, deviceUuid.toString()).commit();
                    }
                }
            }
        }
    }

    /**
     * Never null once any constructor has finished.
     */
    public UUID getDeviceUuid() {
        return deviceUuid;
    }
}
