package com.renrelor.network;

/**
 * Told the progress of a request while its response body is read. T is the status reported.
 */
public interface StatusCallback<T> {
    void statusCallback(T status);
}
