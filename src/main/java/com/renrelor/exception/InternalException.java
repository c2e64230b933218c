package com.renrelor.exception;

/**
 * A request that failed in the library or on the wire. code is the HTTP status for an error
 * response, and negative otherwise (-1 a network error, -2 a cancelled request, -61439 a request
 * discarded from a full queue).
 */
public class InternalException extends BaseException {
    private final int code;

    public InternalException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return this.code;
    }
}
