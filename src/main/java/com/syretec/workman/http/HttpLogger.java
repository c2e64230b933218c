package com.syretec.workman.http;

/**
 * Passes every logging-interceptor message on unchanged, with no filtering.
 */
final class HttpLogger implements HttpLoggingInterceptor.Logger {
    @Override
    public void log(String message) {
        okhttp3.internal.m.a().b(message);
    }
}
