package com.renrelor.exception;

/**
 * A failed request, as handed to RequestCallback.onFailure.
 */
public class BaseException extends Exception {
    public BaseException(String message) {
        super(message);
    }
}
