// Stands in for the OSS SDK's (1.x) com.alibaba.sdk.android.oss.storage.OSSData: bytes uploaded under a key.
package com.alibaba.sdk.android.oss.storage;

import com.alibaba.sdk.android.oss.OSSService;
import com.alibaba.sdk.android.oss.callback.SaveCallback;

public class OSSData extends Transfer {
    private byte[] data = new byte[0];

    public OSSData(OSSService service, OSSBucket bucket, String key) {
        super(service, bucket, key);
    }

    public void setData(byte[] data, String contentType) {
        this.data = data;
        this.contentType = contentType;
    }

    public void enableUploadCheckMd5sum() {
        checkMd5 = true;
    }

    public TaskHandler uploadInBackground(SaveCallback callback) {
        return upload(() -> data, callback);
    }
}
