/*
 * Parses an HTTP response body by storing it rather than decoding it. Each parse variant asks the
 * ResourceManager for the store that matches the entity's content type. It then writes the body,
 * plain or gunzipped, into that store under the resource and returns the File the store then holds
 * for it. When the status callback is a StoreStatusCallback, the body is wrapped so the callback
 * hears of each read, and the callback variants then consume the entity.
 */
package com.renrelor.resource;

import com.renrelor.exception.InternalException;
import com.renrelor.exception.ParseException;
import com.renrelor.network.StatusCallback;
import com.renrelor.network.StoreStatusCallback;
import com.renrelor.network.parser.IEntityParser;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.GZIPInputStream;

import org.apache.http.Header;
import org.apache.http.HttpEntity;

public class FileEntityParser implements IEntityParser {
    private Resource resource;
    private ResourceManager manager = null;

    @Override // com.renrelor.network.parser.IEntityParser
    public Object parse(HttpEntity entity) throws IOException, ParseException, InternalException {
        return parseFile(entity);
    }

    @Override // com.renrelor.network.parser.IEntityParser
    public Object parse(HttpEntity entity, StatusCallback statusCallback) throws IOException, ParseException, InternalException {
        return parseFile(entity, statusCallback);
    }

    @Override // com.renrelor.network.parser.IEntityParser
    public Object parseGzip(HttpEntity entity) throws IOException, ParseException, InternalException {
        return parseGzipFile(entity);
    }

    @Override // com.renrelor.network.parser.IEntityParser
    public Object parseGzip(HttpEntity entity, StatusCallback statusCallback) throws IOException, ParseException, InternalException {
        return parseGzipFile(entity, statusCallback);
    }

    @Override // com.renrelor.network.parser.IEntityParser
    public void onHeaderParsed(Header[] headers) {
    }

    public File parseFile(HttpEntity entity) throws IOException, ParseException {
        ResourceStore store = this.manager.selectStore(entity);
        // The content stream is handed to the store as is, so how far it is read depends on the
        // store.
        return storeAndGetFile(store, entity.getContent());
    }

    public FileEntityParser(ResourceManager manager, Resource resource) {
        this.resource = resource;
        this.manager = manager;
    }

    /**
     * Returns whatever the store reports for the resource after the write, which is null when the
     * store kept nothing, for example a FileResourceStore without a file cache.
     */
    private File storeAndGetFile(ResourceStore store, InputStream inputStream, long totalSize, StoreStatusCallback statusCallback) throws IOException {
        store.storeWithProgress(this.resource, inputStream, totalSize, statusCallback);
        return store.getFile(this.resource);
    }

    private File storeAndGetFile(ResourceStore store, InputStream inputStream) throws IOException {
        store.store(this.resource, inputStream);
        return store.getFile(this.resource);
    }

    public File parseFile(HttpEntity entity, StatusCallback<?> statusCallback) throws IOException, ParseException {
        ResourceStore store = this.manager.selectStore(entity);
        File file = null;
        // A null callback, or any other StatusCallback type, falls to the plain store and gets no
        // progress. For a StoreStatusCallback the total comes from getContentLength, which is
        // negative when the length is unknown.
        if (statusCallback instanceof StoreStatusCallback) {
            file = storeAndGetFile(store, entity.getContent(), entity.getContentLength(), (StoreStatusCallback) statusCallback);
        } else {
            file = storeAndGetFile(store, entity.getContent());
        }
        // Consuming the entity after the store releases any content left unread.
        entity.consumeContent();
        return file;
    }

    public File parseGzipFile(HttpEntity entity) throws IOException, ParseException, InternalException {
        ResourceStore store = this.manager.selectStore(entity);
        // GZIPInputStream reads the gzip header when it is constructed, so a body that is not gzip
        // fails here with an IOException before the store is touched.
        return storeAndGetFile(store, new GZIPInputStream(entity.getContent()));
    }

    public File parseGzipFile(HttpEntity entity, StatusCallback<?> statusCallback) throws IOException, ParseException, InternalException {
        ResourceStore store = this.manager.selectStore(entity);
        File file = null;
        if (statusCallback instanceof StoreStatusCallback) {
            // The wrapper counts decompressed bytes, whose total is not known in advance,
            // so the total is passed as unknown (negative).
            file = storeAndGetFile(store, new GZIPInputStream(entity.getContent()), -1L, (StoreStatusCallback) statusCallback);
        } else {
            file = storeAndGetFile(store, new GZIPInputStream(entity.getContent()));
        }
        entity.consumeContent();
        return file;
    }
}
