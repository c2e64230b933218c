// Stands in for the OSS SDK's (1.x) com.alibaba.sdk.android.oss.model.TokenGenerator: signs each request.
package com.alibaba.sdk.android.oss.model;

public abstract class TokenGenerator {
    public abstract String generateToken(String httpMethod, String md5, String type, String date, String ossHeaders, String resource);
}
