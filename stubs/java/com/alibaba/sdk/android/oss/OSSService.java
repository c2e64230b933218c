// Stands in for the OSS SDK's (1.x) com.alibaba.sdk.android.oss.OSSService: keeps the settings the app makes and hands
// out buckets and objects whose transfers go to the file store of the server named by the workman.server setting.
package com.alibaba.sdk.android.oss;

import android.content.Context;

import com.alibaba.sdk.android.oss.model.AccessControlList;
import com.alibaba.sdk.android.oss.model.AuthenticationType;
import com.alibaba.sdk.android.oss.model.ClientConfiguration;
import com.alibaba.sdk.android.oss.model.TokenGenerator;
import com.alibaba.sdk.android.oss.storage.OSSBucket;
import com.alibaba.sdk.android.oss.storage.OSSData;
import com.alibaba.sdk.android.oss.storage.OSSFile;

public class OSSService {
    public Context context;
    public String hostId;
    public AccessControlList acl;
    public AuthenticationType authenticationType;
    public TokenGenerator tokenGenerator;
    public long timeOffsetSec;
    public ClientConfiguration configuration = new ClientConfiguration();

    public void setApplicationContext(Context context) {
        this.context = context;
    }

    public void setGlobalDefaultHostId(String hostId) {
        this.hostId = hostId;
    }

    public void setGlobalDefaultACL(AccessControlList acl) {
        this.acl = acl;
    }

    public void setAuthenticationType(AuthenticationType type) {
        authenticationType = type;
    }

    public void setGlobalDefaultTokenGenerator(TokenGenerator generator) {
        tokenGenerator = generator;
    }

    /** The server's clock in epoch seconds; request dates are taken from it. */
    public void setCustomStandardTimeWithEpochSec(long epochSec) {
        timeOffsetSec = epochSec - System.currentTimeMillis() / 1000;
    }

    public void setClientConfiguration(ClientConfiguration configuration) {
        this.configuration = configuration;
    }

    public OSSBucket getOssBucket(String name) {
        return new OSSBucket(name);
    }

    public OSSData getOssData(OSSBucket bucket, String key) {
        return new OSSData(this, bucket, key);
    }

    public OSSFile getOssFile(OSSBucket bucket, String key) {
        return new OSSFile(this, bucket, key);
    }
}
