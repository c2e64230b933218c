package com.renrelor.network;

import com.renrelor.exception.BaseException;

/**
 * Told how a request ended: exactly one of the two is called, on the thread that ran the request.
 */
public interface RequestCallback<T> {
    void onComplete(AbstractHttpRequest<T> request, T data);

    void onFailure(AbstractHttpRequest<T> request, BaseException exception);
}
