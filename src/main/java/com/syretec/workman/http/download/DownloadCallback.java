/*
 * Callback contract for download start, progress percent with speed, failure and success.
 */
package com.syretec.workman.http.download;

public interface DownloadCallback {
    void onStart();

    void onProgress(int progress, long speed);

    void onFailure();

    void onSuccess();
}
