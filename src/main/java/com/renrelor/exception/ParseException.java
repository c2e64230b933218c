package com.renrelor.exception;

/**
 * A response body the parser could not turn into a result.
 */
public class ParseException extends BaseException {
    public ParseException(String message) {
        super(message);
    }
}
