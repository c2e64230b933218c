// Stands in for the OSS SDK's (1.x) com.alibaba.sdk.android.oss.model.AuthenticationType: how requests are signed.
package com.alibaba.sdk.android.oss.model;

public enum AuthenticationType {
    ORIGIN_AKSK
}
