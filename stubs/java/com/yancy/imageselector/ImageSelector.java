// Stand-in for the yancy ImageSelector library's opener (com.yancy.imageselector, ImageSelector.open): starts the
// picker screen for result with request code 1002.
package com.yancy.imageselector;

import android.app.Activity;
import android.content.Intent;

public class ImageSelector {
    public static final int IMAGE_REQUEST_CODE = 1002;

    public static void open(Activity activity, ImageConfig config) {
        // The config holds the caller's loader (an inner class), so it is handed over in memory, not in the Intent.
        ImageSelectorActivity.config = config;
        activity.startActivityForResult(new Intent(activity, ImageSelectorActivity.class), IMAGE_REQUEST_CODE);
    }
}
