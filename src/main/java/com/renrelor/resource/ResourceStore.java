/*
 * Common contract for the places a downloaded resource can be written to and read back, each keyed
 * by the resource.
 */
package com.renrelor.resource;

import com.renrelor.network.StoreStatusCallback;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public interface ResourceStore<T> {
    void clear();

    T get(Resource resource);

    boolean contains(Resource resource);

    File getFile(Resource resource);

    InputStream openStream(Resource resource) throws IOException;

    void remove(Resource resource);

    void store(Resource resource, InputStream inputStream) throws IOException;

    /**
     * totalSize may be -1 when the size is not known, as for gzipped bodies; the shown stores use
     * it only for progress.
     */
    void storeWithProgress(Resource resource, InputStream inputStream, long totalSize, StoreStatusCallback statusCallback) throws IOException;
}
