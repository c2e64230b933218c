/*
 * Adapts a DiskCache to the ResourceStore interface, keying every operation by the resource's URI.
 * ResourceManager registers it for content types starting with "image". Downloads of that kind are
 * written into the disk cache through store or storeWithProgress and read back as a
 * BitmapDrawable, a File or a stream.
 */
package com.renrelor.resource;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;

import com.renrelor.cache.DiskCache;
import com.renrelor.network.StoreStatusCallback;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class DiskResourceStore implements ResourceStore {
    DiskCache diskCache;

    @Override // com.renrelor.resource.ResourceStore
    public Object get(Resource resource) {
        // get yields the same BitmapDrawable as getDrawable, or null when the disk cache has none
        // for the URI.
        BitmapDrawable drawable = getDrawable(resource);
        if (drawable != null) {
            return drawable;
        }
        return null;
    }

    public DiskResourceStore(Context context, DiskCache diskCache) {
        this.diskCache = diskCache;
    }

    @Override // com.renrelor.resource.ResourceStore
    public boolean contains(Resource resource) {
        return this.diskCache.contains(resource.getUri());
    }

    public BitmapDrawable getDrawable(Resource resource) {
        return this.diskCache.get(resource.getUri());
    }

    @Override // com.renrelor.resource.ResourceStore
    public File getFile(Resource resource) {
        File file = this.diskCache.getFile(resource.getUri());
        if (file == null) {
            return null;
        }
        return file;
    }

    @Override // com.renrelor.resource.ResourceStore
    public InputStream openStream(Resource resource) throws IOException {
        // The stream is opened on the cached file; null means the disk cache gave no file for the
        // URI.
        File file = this.diskCache.getFile(resource.getUri());
        if (file != null) {
            return new FileInputStream(file);
        }
        return null;
    }

    @Override // com.renrelor.resource.ResourceStore
    public void store(Resource resource, InputStream inputStream) throws IOException {
        this.diskCache.put(resource.getUri(), inputStream);
    }

    @Override // com.renrelor.resource.ResourceStore
    public void storeWithProgress(Resource resource, InputStream inputStream, long totalSize, StoreStatusCallback statusCallback) throws IOException {
        // Wrapping the input reports progress to the callback as the disk cache reads the bytes,
        // so the callback runs on whatever thread performs the store.
        ProgressInputStream inputWrapper = new ProgressInputStream(inputStream, totalSize, statusCallback);
        store(resource, inputWrapper);
    }

    @Override // com.renrelor.resource.ResourceStore
    public void clear() {
    }

    @Override // com.renrelor.resource.ResourceStore
    public void remove(Resource resource) {
        this.diskCache.remove(resource.getUri());
    }
}
