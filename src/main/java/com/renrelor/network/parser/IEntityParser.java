package com.renrelor.network.parser;

import com.renrelor.exception.InternalException;
import com.renrelor.exception.ParseException;
import com.renrelor.network.StatusCallback;

import java.io.IOException;

import org.apache.http.Header;
import org.apache.http.HttpEntity;

/**
 * Turns a response body into a request's result. The gzip variants take a gzip-encoded body; the
 * variants with a StatusCallback report progress to it. onHeaderParsed gets the response headers
 * before the body is parsed.
 */
public interface IEntityParser {
    Object parse(HttpEntity entity) throws IOException, ParseException, InternalException;

    Object parse(HttpEntity entity, StatusCallback statusCallback) throws IOException, ParseException, InternalException;

    Object parseGzip(HttpEntity entity) throws IOException, ParseException, InternalException;

    Object parseGzip(HttpEntity entity, StatusCallback statusCallback) throws IOException, ParseException, InternalException;

    void onHeaderParsed(Header[] headers);
}
