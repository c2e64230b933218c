package com.renrelor.cache;

import android.graphics.Bitmap;

import java.util.Map;

final class PolicyLruCache extends android.support.v4.util.LruCache {
    private final BaseCache.RecyclePolicy policy;

    // Callbacks of the base cache, forwarded to the typed versions below.
    @Override
    protected void entryRemoved(boolean evicted, Object key, Object oldValue, Object newValue) {
        onEntryRemoved(evicted, (String) key, (CacheEntry) oldValue, (CacheEntry) newValue);
    }

    @Override
    protected int sizeOf(Object key, Object value) {
        return entrySize((String) key, (CacheEntry) value);
    }

    PolicyLruCache(int maxSize, BaseCache.RecyclePolicy policy) {
        super(maxSize);
        this.policy = policy;
    }

    /**
     * Marks the entry cached before handing it to put, and returns put's result as a CacheEntry. A
     * null entry is ignored and yields null.
     */
    CacheEntry putPinned(CacheEntry entry) {
        if (entry != null) {
            entry.setCached(true);
            return (CacheEntry) put(entry.getKey(), entry);
        }
        return null;
    }

    BaseCache.RecyclePolicy getRecyclePolicy() {
        return this.policy;
    }

    protected int entrySize(String key, CacheEntry value) {
        return value.getSize();
    }

    /**
     * oldValue is dereferenced without a check, so every removal callback must carry a non-null
     * old value.
     */
    protected void onEntryRemoved(boolean evicted, String key, CacheEntry oldValue, CacheEntry newValue) {
        oldValue.setCached(false);
    }

    Bitmap createBitmap(int width, int height) {
        return null;
    }

    /**
     * Entries whose value is null or not pinned are passed to remove. Pinned entries
     * are left in place.
     */
    void removeUnpinned() {
        for (Object item : snapshot().entrySet()) {
            Map.Entry entry = (Map.Entry) item;
            CacheEntry e = (CacheEntry) entry.getValue();
            if (e == null || !e.isPinned()) {
                remove(entry.getKey());
            }
        }
    }
}
