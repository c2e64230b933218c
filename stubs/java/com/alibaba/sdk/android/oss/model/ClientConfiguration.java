// Stands in for the OSS SDK's (1.x) com.alibaba.sdk.android.oss.model.ClientConfiguration: timeouts (ms) and how
// many transfers run at once.
package com.alibaba.sdk.android.oss.model;

public class ClientConfiguration {
    public int connectTimeout = 30000;
    public int socketTimeout = 30000;
    public int maxConcurrentTaskNum = 5;
    public boolean securityTunnelRequired;

    public void setConnectTimeout(int ms) {
        connectTimeout = ms;
    }

    public void setSocketTimeout(int ms) {
        socketTimeout = ms;
    }

    public void setMaxConcurrentTaskNum(int n) {
        maxConcurrentTaskNum = n;
    }

    public void setIsSecurityTunnelRequired(boolean required) {
        securityTunnelRequired = required;
    }
}
