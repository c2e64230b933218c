/*
 * Static entry points that start a DownloadTask, with or without a callback.
 */
package com.syretec.workman.http.download;

import android.text.TextUtils;

import java.io.File;

/**
 * desc:下载文件 工具类
 */
public class FileDownloader {
    /**
     * 下载url所指定的文件到file所指定的文件地址上，不带回调
     */
    public static void download(String url, final File file) {
        downloadWithCallback(url, file, null);
    }

    /**
     * 下载url所指定的文件到file所指定的文件地址上
     */
    public static void downloadWithCallback(String url, final File file, DownloadCallback callback) {
        // An empty URL or a null file is ignored silently: no task starts and no callback fires.
        if (!TextUtils.isEmpty(url) && file != null) {
            new DownloadTask(url, file, callback).execute();
        }
    }
}
