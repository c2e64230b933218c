/*
 * Signs each OSS request for OssManager. The SDK passes in the parts of the request, and
 * generateToken joins them into one canonical string and signs it with an access key id and secret
 * through OSSToolKit.
 */
package com.syretec.workman.util;

import com.alibaba.sdk.android.oss.model.TokenGenerator;
import com.alibaba.sdk.android.oss.util.OSSToolKit;

class OssTokenGenerator extends TokenGenerator {
    final OssManager manager;

    OssTokenGenerator(OssManager manager) {
        this.manager = manager;
    }

    @Override
    public String generateToken(String httpMethod, String md5, String type, String date, String ossHeaders, String resource) {
        StringBuilder canonicalString = new StringBuilder();
        canonicalString.append(httpMethod).append("\n");
        canonicalString.append(md5).append("\n");
        canonicalString.append(type).append("\n");
        canonicalString.append(date).append("\n");
        // Method, md5, content type and date each end in a newline, while the headers and resource
        // are joined with none; this order must match what the server checks when it verifies the
        // signature.
        canonicalString.append(ossHeaders).append(resource);
        String secret = "YOUR_ACCESS_KEY_SECRET";
        String id = "YOUR_ACCESS_KEY_ID";
        String str = OSSToolKit.generateToken(id, secret, canonicalString.toString());
        return str;
    }
}
