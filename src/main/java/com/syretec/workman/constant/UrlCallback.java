/*
 * Parses the visitor address reply, reading its toString text as JSON, into a BeanUnified and
 * passes any non-null result to UrlConstant.setUrls; malformed JSON is only printed, and start,
 * failure and finish events do nothing.
 */
package com.syretec.workman.constant;

import com.google.gson.JsonSyntaxException;
import com.syretec.workman.http.RequestCallback2;
import com.syretec.workman.model.BeanUnified;

final class UrlCallback implements RequestCallback2<Object> {

    @Override
    public void onStart() {
    }

    @Override
    public void onSuccess(Object object) {
        try {
            BeanUnified beanUnified = new com.google.gson.Gson().fromJson(object.toString(), BeanUnified.class);
            if (null != beanUnified) {
                UrlConstant.setUrls(beanUnified);
            }
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(int errorCode, String errorMessage, Object object) {
    }

    @Override
    public void onFinish() {
    }
}
