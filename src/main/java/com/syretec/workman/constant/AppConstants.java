package com.syretec.workman.constant;

import android.os.Environment;

public class AppConstants {

    /**
     * The root of the external storage; the app's files live in "/com.syretec.workman/" below it.
     */
    public static final String EXTERNAL_STORAGE_PATH = Environment.getExternalStorageDirectory().getPath();

    private static final String APP_DIR = EXTERNAL_STORAGE_PATH + "/com.syretec.workman/";

    // File names are appended directly, so each folder ends with "/".
    public static final String VIDEO_DIR = APP_DIR + "video/";
    public static final String VOICE_DIR = APP_DIR + "voice/";
    public static final String VERSIONS_DIR = APP_DIR + "versions/";
}
