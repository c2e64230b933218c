/*
 * Adapts a FileCache to ResourceStore, keying entries by the resource URI. ResourceManager
 * registers it under "*" as the store for any content type without a more specific match. Every
 * method first checks that the cache, the resource and its URI are all present. When one is
 * missing it does nothing and returns null or false without calling the cache.
 */
package com.renrelor.resource;

import android.content.Context;

import com.renrelor.cache.FileCache;
import com.renrelor.network.StoreStatusCallback;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class FileResourceStore implements ResourceStore {
    /**
     * This field is public and not final, so other code can replace it or set it to null; the
     * guards in each method cover the null case.
     */
    public FileCache fileCache;

    @Override // com.renrelor.resource.ResourceStore
    public Object get(Resource resource) {
        File file = getCachedFile(resource);
        if (file != null) {
            return file;
        }
        return null;
    }

    public FileResourceStore(Context context, FileCache fileCache) {
        this.fileCache = fileCache;
    }

    @Override // com.renrelor.resource.ResourceStore
    public boolean contains(Resource resource) {
        if (this.fileCache == null || resource == null || resource.getUri() == null) {
            return false;
        }
        return this.fileCache.contains(resource.getUri());
    }

    public File getCachedFile(Resource resource) {
        // Same lookup as getFile; get returns this result typed as Object.
        if (this.fileCache != null && resource != null && resource.getUri() != null) {
            return this.fileCache.getFile(resource.getUri());
        }
        return null;
    }

    @Override // com.renrelor.resource.ResourceStore
    public File getFile(Resource resource) {
        if (this.fileCache != null && resource != null && resource.getUri() != null) {
            return this.fileCache.getFile(resource.getUri());
        }
        return null;
    }

    @Override // com.renrelor.resource.ResourceStore
    public InputStream openStream(Resource resource) throws IOException {
        if (this.fileCache != null && resource != null && resource.getUri() != null) {
            return this.fileCache.getInputStream(resource.getUri());
        }
        return null;
    }

    @Override // com.renrelor.resource.ResourceStore
    public void store(Resource resource, InputStream inputStream) throws IOException {
        // When a guard fails, the input is left unread and nothing signals that it was not stored.
        if (this.fileCache != null && resource != null && resource.getUri() != null) {
            this.fileCache.put(resource.getUri(), inputStream);
        }
    }

    @Override // com.renrelor.resource.ResourceStore
    public void storeWithProgress(Resource resource, InputStream inputStream, long totalSize, StoreStatusCallback statusCallback) throws IOException {
        if (this.fileCache != null && resource != null && resource.getUri() != null) {
            // The progress wrapper is created only after the guards pass, so with no cache the
            // callback hears nothing; store then repeats the same checks.
            ProgressInputStream inputWrapper = new ProgressInputStream(inputStream, totalSize, statusCallback);
            store(resource, inputWrapper);
        }
    }

    @Override // com.renrelor.resource.ResourceStore
    public void clear() {
    }

    @Override // com.renrelor.resource.ResourceStore
    public void remove(Resource resource) {
        if (this.fileCache != null && resource != null && resource.getUri() != null) {
            this.fileCache.remove(resource.getUri());
        }
    }
}
