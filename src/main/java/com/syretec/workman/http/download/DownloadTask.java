/*
 * Downloads one URL into one file on an AsyncTask and reports through an optional
 * DownloadCallback. onPreExecute records the start time and calls onStart. doInBackground runs the
 * OkHttp call synchronously, and saveResponse streams the body to disk, publishing bytes read and
 * the total after each chunk. onProgressUpdate turns those two values into a percent and an
 * average speed. onPostExecute maps the boolean result to onSuccess or onFailure.
 */
package com.syretec.workman.http.download;

import android.os.AsyncTask;

import com.syretec.workman.util.FileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * desc:下载文件 工具类
 */
public class DownloadTask extends AsyncTask<Void, Long, Boolean> {
    private String url; // 下载地址
    private OkHttpClient client; // okhttp请求对象
    private DownloadCallback listener; // 下载状态回调接口
    private File file; // 将要下载到的文件
    private long startTime; // 下载开始时间

    public DownloadTask(String url, File file, DownloadCallback listener) {
        this.url = url;
        this.client = new OkHttpClient();
        this.listener = listener;
        this.file = file;
        // Runs on the constructing thread, so the folder exists and any old file is gone before
        // the task starts.
        FileUtils.ensureDir(file.getParentFile().getPath()); // 创建存放文件的文件夹，防止父文件夹不存在
        if (file.exists()) file.delete(); // 删除存在的文件
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        startTime = System.currentTimeMillis();
        if (null != listener) {
            listener.onStart();
        }
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        // 创建一个http请求
        Request request = new Request.Builder().url(url).build();
        try {
            // 同步执行请求
            Response response = client.newCall(request).execute();
            // A non-2xx status fails; closing the body frees the connection.
            if (!response.isSuccessful()) {
                response.body().close();
                return false;
            }
            // 获得当前返回主体最大长度
            long maxSize = response.body().contentLength();
            saveResponse(response);
            // 当前文件长度等于返回的文件大小，说明下载完成
            if (maxSize == file.length()) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    protected void onProgressUpdate(Long... values) {
        super.onProgressUpdate(values);
        if (listener == null || values == null || values.length < 2) {
            return;
        }
        // 计算当前下载进度百分比
        long current = values[0];
        long max = values[1];
        // Example: 512000 of 1024000 bytes gives 50.
        int percent = (int) (current * 100f / max);
        long spendTime = (System.currentTimeMillis() - startTime) / 1000;
        // Elapsed time is in whole seconds; under one second rounds to 0 and is raised to 1 so the
        // long division below cannot throw.
        if (spendTime == 0) spendTime++;
        // Example: 512000 bytes after 4 s gives 128000, an average since the start rather than for
        // the last chunk.
        long speed = current / spendTime; // 当前平均下载速度（字节/秒）
        listener.onProgress(percent, speed);
    }

    /**
     * 执行回调任务后的回调接口
     */
    @Override
    protected void onPostExecute(Boolean success) {
        super.onPostExecute(success);
        if (success) {
            if (listener != null) listener.onSuccess();
        } else {
            if (listener != null) listener.onFailure();
        }
    }

    /**
     * 文件写入方法
     */
    public String saveResponse(Response response) throws IOException {
        InputStream input = null;
        byte[] data = new byte[2048];
        long current = 0;
        FileOutputStream output = null;
        try {
            input = response.body().byteStream();
            // 获得当前返回主体最大长度
            long maxLength = response.body().contentLength();
            long readLength = 0;
            // 创建存放文件的文件夹
            FileUtils.ensureDir(file.getParentFile().getPath());

            output = new FileOutputStream(file);
            while ((readLength = input.read(data)) != -1) {
                current += readLength;
                output.write(data, 0, (int) readLength);
                // 更新下载百分比
                if (listener != null) {
                    // Called on the worker thread; AsyncTask delivers the values to
                    // onProgressUpdate on the main thread.
                    publishProgress(current, maxLength);
                }
            }
            output.flush();
            return file.getAbsolutePath();
        } finally {
            if (input != null) {
                try {
                    // Close errors are swallowed so they cannot replace an exception from the copy
                    // loop.
                    input.close();
                } catch (IOException e) {
                }
            }
            if (output != null) {
                try {
                    output.close();
                } catch (IOException e) {
                }
            }
        }
    }
}
