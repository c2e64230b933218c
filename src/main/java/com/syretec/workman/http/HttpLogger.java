/*
 * Sends each HTTP log line to OkHttp's platform logger.
 */
package com.syretec.workman.http;

import okhttp3.logging.HttpLoggingInterceptor;

final class HttpLogger implements HttpLoggingInterceptor.Logger {
    @Override
    public void log(String message) {
        okhttp3.internal.Platform.get().log(message);
    }
}
