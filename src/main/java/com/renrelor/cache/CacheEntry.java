package com.renrelor.cache;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

/**
 * A bitmap held by DiskCache's memory cache, as the drawable callers show. It is pinned while a
 * view shows it (the view is then the drawable's callback). When it leaves the memory cache
 * unpinned, its bitmap is recycled if the RecyclePolicy says so.
 */
public class CacheEntry extends BitmapDrawable {
    private final String key;
    private final BaseCache.RecyclePolicy recyclePolicy;

    CacheEntry(Resources resources, Bitmap bitmap, String key, BaseCache.RecyclePolicy recyclePolicy) {
        super(resources, bitmap);
        this.key = key;
        this.recyclePolicy = recyclePolicy;
    }

    public String getKey() {
        return this.key;
    }

    /**
     * The bitmap's size in bytes.
     */
    public int getSize() {
        return getBitmap().getByteCount();
    }

    public boolean isPinned() {
        return getCallback() != null;
    }

    /**
     * Told by the memory cache when it takes the entry in or lets it go.
     */
    public void setCached(boolean cached) {
        if (!cached && !isPinned() && this.recyclePolicy == BaseCache.RecyclePolicy.ALWAYS) {
            getBitmap().recycle();
        }
    }
}
