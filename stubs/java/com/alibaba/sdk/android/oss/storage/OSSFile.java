// Stands in for the OSS SDK's (1.x) com.alibaba.sdk.android.oss.storage.OSSFile: a local file uploaded under a key,
// or the object under a key downloaded to a file.
package com.alibaba.sdk.android.oss.storage;

import com.alibaba.sdk.android.oss.OSSService;
import com.alibaba.sdk.android.oss.callback.GetFileCallback;
import com.alibaba.sdk.android.oss.callback.SaveCallback;

import java.io.File;
import java.io.FileNotFoundException;
import java.nio.file.Files;

public class OSSFile extends Transfer {
    private File file;

    public OSSFile(OSSService service, OSSBucket bucket, String key) {
        super(service, bucket, key);
    }

    public void setUploadFilePath(String path, String contentType) throws FileNotFoundException {
        File f = new File(path);
        if (!f.isFile()) throw new FileNotFoundException(path);
        file = f;
        this.contentType = contentType;
    }

    public void enableUploadCheckMd5sum() {
        checkMd5 = true;
    }

    public TaskHandler uploadInBackground(SaveCallback callback) {
        return upload(() -> {
            if (file == null) throw new FileNotFoundException("no upload file set for " + key);
            return Files.readAllBytes(file.toPath());
        }, callback);
    }

    /** The whole file goes in one request; a failed upload starts again from the beginning when retried. */
    public TaskHandler ResumableUploadInBackground(SaveCallback callback) {
        return uploadInBackground(callback);
    }

    public TaskHandler downloadToInBackground(String path, GetFileCallback callback) {
        return download(new File(path), callback);
    }
}
