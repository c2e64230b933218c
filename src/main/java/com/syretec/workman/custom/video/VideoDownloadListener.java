/*
 * Drives a CustomPlayVideo through a download: it updates the progress bar while data arrives,
 * then hides it and reports status 2 either way. Success starts playback of the new file; failure
 * shows a toast and the play button again.
 */
package com.syretec.workman.custom.video;

import android.view.View;

import com.syretec.workman.http.download.DownloadCallback;
import com.syretec.workman.util.Logger;
import com.syretec.workman.util.ToastUtil;

/**
 * 视频下载监听器
 */
class VideoDownloadListener implements DownloadCallback {

    final CustomPlayVideo video;

    VideoDownloadListener(CustomPlayVideo video) {
        this.video = video;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onProgress(int progress, long totalSize) {
        Logger.info("ssssss", progress + "   " + totalSize);
        video.downloadProgress.setProgress(progress);
    }

    @Override
    public void onSuccess() {
        video.downloadProgress.setVisibility(View.GONE);
        // Status 2 is sent before playVideo, so the host hears that the download ended even if
        // playback then fails.
        video.playCallback.onStatus(2, null);
        // 播放视频
        video.playVideo();
    }

    @Override
    public void onFailure() {
        video.playCallback.onStatus(2, null);
        ToastUtil.showLong("文件下载失败");
        video.downloadProgress.setVisibility(View.GONE);
        video.playButton.setVisibility(View.VISIBLE);
    }
}
