// Stands in for the OSS SDK's (1.x) com.alibaba.sdk.android.oss.model.OSSException: why a transfer failed.
package com.alibaba.sdk.android.oss.model;

public class OSSException extends Exception {
    public OSSException(String message, Throwable cause) {
        super(message, cause);
    }
}
