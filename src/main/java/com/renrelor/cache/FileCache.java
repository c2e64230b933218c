package com.renrelor.cache;

import android.net.Uri;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Keeps whole files, one per URI, in the "files" folder of its BaseCache directory.
 */
public class FileCache {
    private final BaseCache baseCache;

    FileCache(BaseCache baseCache) {
        this.baseCache = baseCache;
    }

    public boolean contains(Uri uri) {
        return this.baseCache.fileFor("files", uri).isFile();
    }

    /**
     * Null when nothing is kept for the URI.
     */
    public File getFile(Uri uri) {
        File file = this.baseCache.fileFor("files", uri);
        return file.isFile() ? file : null;
    }

    public InputStream getInputStream(Uri uri) throws IOException {
        File file = getFile(uri);
        return file == null ? null : new FileInputStream(file);
    }

    /**
     * Reads the stream to its end into the URI's file, and leaves it open. When reading or writing
     * fails, nothing is kept (getFile answers null) and the error is logged.
     */
    public void put(Uri uri, InputStream in) {
        try {
            BaseCache.write(this.baseCache.fileFor("files", uri), in);
        } catch (IOException e) {
            Log.w("FileCache", "not stored: " + uri, e);
        }
    }

    public void remove(Uri uri) {
        this.baseCache.fileFor("files", uri).delete();
    }

    public static class FileCacheBuilder {
        private BaseCache baseCache;

        public FileCacheBuilder setBaseCache(BaseCache baseCache) {
            this.baseCache = baseCache;
            return this;
        }

        public FileCache build() {
            return new FileCache(this.baseCache);
        }
    }
}
