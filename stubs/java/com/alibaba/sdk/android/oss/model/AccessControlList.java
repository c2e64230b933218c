// Stands in for the OSS SDK's (1.x) com.alibaba.sdk.android.oss.model.AccessControlList: the object ACL the app sets.
package com.alibaba.sdk.android.oss.model;

public enum AccessControlList {
    PRIVATE
}
