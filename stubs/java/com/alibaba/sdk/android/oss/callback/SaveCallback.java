// Stands in for the OSS SDK's (1.x) com.alibaba.sdk.android.oss.callback.SaveCallback: what an upload reports.
package com.alibaba.sdk.android.oss.callback;

import com.alibaba.sdk.android.oss.model.OSSException;

public abstract class SaveCallback {
    public abstract void onSuccess(String objectKey);

    public abstract void onProgress(String objectKey, int current, int total);

    public abstract void onFailure(String objectKey, OSSException e);
}
