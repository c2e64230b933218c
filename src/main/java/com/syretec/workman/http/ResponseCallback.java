/*
 * Turns a Retrofit result into calls on RequestCallback2: onFinish comes first, then one of
 * onSuccess or onFailure. The exception is a server 401, which ends the session through
 * ApiClient.onInvalidSession instead of reporting a failure. Status-200 data is also stored in
 * CacheManager when the request asked for caching.
 */
package com.syretec.workman.http;

import android.text.TextUtils;

import com.syretec.workman.model.BeanResponse;
import com.syretec.workman.util.CacheManager;
import com.syretec.workman.util.DialogHelper;
import com.syretec.workman.util.Logger;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class ResponseCallback implements Callback {
    final ApiClient apiClient;
    final RequestCallback2 callback;
    final boolean useCache;
    final String cacheKey;


    ResponseCallback(ApiClient client, final RequestCallback2 callback, final boolean useCache, final String cacheKey) {
            this.apiClient = client;
            this.callback = callback;
            this.useCache = useCache;
            this.cacheKey = cacheKey;
        }
    @Override
    public void onResponse(Call call, Response response) {
            // onFinish runs before the result, so callers must not treat it as the last event.
            if (callback != null) {
                callback.onFinish();
            }

            if (response.isSuccess()) {
                BeanResponse beanResponse = (BeanResponse) response.body();
                Logger.println(beanResponse.getStatusCode() + " : " + response.message());
                if (beanResponse.getStatusCode() == 200) {
                    if (callback != null) {
                        // Caching sits inside the callback null check, so a request without a
                        // callback never stores its data.
                        if (useCache && !TextUtils.isEmpty(cacheKey)) {
                            CacheManager.getInstance().putObject(cacheKey, beanResponse.getData(), 1);
                        }
                        callback.onSuccess(beanResponse.getData());
                    }
                } else if (beanResponse.getStatusCode() == 401) {
                    // There is no onFailure on this path: the caller gets only onFinish while the
                    // loading dialog closes and re-login starts.
                    DialogHelper.getInstance().dismissLoading();
                    apiClient.onInvalidSession();
                } else {
                    if (callback != null) {
                        callback.onFailure(beanResponse.getStatusCode(), beanResponse.getMessage(), null);
                    }
                }
            } else if (response.errorBody() != null) {
                try {
                    Logger.info("error", response.errorBody().source().readUtf8());
                } catch (IOException e) {
                    e.printStackTrace();
                }
                if (callback != null) {
                    callback.onFailure(-200000, "\u8bf7\u6c42\u5931\u8d25", null);
                }
            } else {
                if (callback != null) {
                    callback.onFailure(-200000, "\u8bf7\u6c42\u5931\u8d25", null);
                }
            }
        }

    @Override
    public void onFailure(Call call, Throwable e) {
            if (callback != null) {
                Logger.info("Failure", e.toString());
                callback.onFinish();
                callback.onFailure(-100000, ErrorMessages.getErrorMessage(e, apiClient.context), null);
            }
        }
    }
