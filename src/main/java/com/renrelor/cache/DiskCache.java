package com.renrelor.cache;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.Log;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/**
 * Keeps images: one file per URI in the "images" folder of its BaseCache directory, and the
 * bitmaps last read in a memory cache of at most maxSize bytes (an eighth of the heap unless
 * setMaxSize says otherwise).
 */
public class DiskCache {
    private final Context context;
    private final BaseCache baseCache;
    private PolicyLruCache memoryCache;

    DiskCache(Context context, BaseCache baseCache) {
        this.context = context;
        this.baseCache = baseCache;
        this.memoryCache = new PolicyLruCache((int) (Runtime.getRuntime().maxMemory() / 8), baseCache.recyclePolicy);
    }

    /**
     * Starts a new, empty memory cache of maxSize bytes.
     */
    public void setMaxSize(int maxSize) {
        this.memoryCache = new PolicyLruCache(maxSize, this.baseCache.recyclePolicy);
    }

    public boolean contains(Uri uri) {
        return this.memoryCache.get(uri.toString()) != null || containsOnDisk(uri);
    }

    public boolean containsOnDisk(Uri uri) {
        return getFile(uri) != null;
    }

    public File getFile(Uri uri) {
        File file = this.baseCache.fileFor("images", uri);
        return file.isFile() ? file : null;
    }

    /**
     * The image from memory, else decoded from its file into memory; null when there is none or
     * the file is no image.
     */
    public CacheEntry get(Uri uri) {
        CacheEntry entry = (CacheEntry) this.memoryCache.get(uri.toString());
        File file = getFile(uri);
        if (entry == null && file != null) {
            Bitmap bitmap = BitmapFactory.decodeFile(file.getPath());
            if (bitmap != null) {
                entry = new CacheEntry(this.context.getResources(), bitmap, uri.toString(), this.baseCache.recyclePolicy);
                this.memoryCache.putPinned(entry);
            }
        }
        return entry;
    }

    /**
     * Stores the image as PNG and keeps the bitmap in memory.
     */
    public void put(Uri uri, Bitmap bitmap) {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        try {
            BaseCache.write(this.baseCache.fileFor("images", uri), new ByteArrayInputStream(png.toByteArray()));
        } catch (IOException e) {
            Log.w("DiskCache", "not stored: " + uri, e);
        }
        this.memoryCache.putPinned(new CacheEntry(this.context.getResources(), bitmap, uri.toString(), this.baseCache.recyclePolicy));
    }

    /**
     * Stores the stream's bytes as the URI's file; a bitmap in memory for it is dropped.
     */
    public void put(Uri uri, InputStream in) throws IOException {
        BaseCache.write(this.baseCache.fileFor("images", uri), in);
        this.memoryCache.remove(uri.toString());
    }

    public void remove(Uri uri) {
        this.memoryCache.remove(uri.toString());
        this.baseCache.fileFor("images", uri).delete();
    }

    public static class DiskCacheBuilder {
        private final Context context;
        private BaseCache baseCache;

        public DiskCacheBuilder(Context context) {
            this.context = context;
        }

        public DiskCacheBuilder setBaseCache(BaseCache baseCache) {
            this.baseCache = baseCache;
            return this;
        }

        public DiskCache build() {
            return new DiskCache(this.context, this.baseCache);
        }
    }
}
