// Stands in for the OSS SDK's (1.x) com.alibaba.sdk.android.oss.util.OSSToolKit: the request signature
// "OSS <id>:<base64 HmacSHA1(secret, canonical string)>".
package com.alibaba.sdk.android.oss.util;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class OSSToolKit {
    public static String generateToken(String accessKeyId, String secret, String canonical) {
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(secret.getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
            return "OSS " + accessKeyId + ":" + Base64.getEncoder().encodeToString(mac.doFinal(canonical.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
