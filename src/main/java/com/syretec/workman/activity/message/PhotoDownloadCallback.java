/*
 * Records the local URI of the image once PhotoFragment has downloaded it, which lets
 * PhotoActivity save it; a failed download leaves downloadedUri null.
 */
package com.syretec.workman.activity.message;

import android.net.Uri;

import io.rong.imkit.tools.PhotoFragment;

class PhotoDownloadCallback implements PhotoFragment.PhotoDownloadListener {
    final PhotoActivity activity;

    PhotoDownloadCallback(PhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDownloaded(Uri uri) {
        activity.downloadedUri = uri;
    }

    @Override
    public void onDownloadError() {

    }
}
