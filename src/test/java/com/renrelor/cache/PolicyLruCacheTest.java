package com.renrelor.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PolicyLruCacheTest {

    private static CacheEntry entry(String key) {
        Bitmap bitmap = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
        return new CacheEntry(RuntimeEnvironment.getApplication().getResources(), bitmap, key,
                BaseCache.RecyclePolicy.ALWAYS);
    }

    @Test
    public void leastRecentEntryIsEvictedBySizeAndRecycledUnlessPinned() {
        CacheEntry shown = entry("shown");
        CacheEntry idle = entry("idle");
        CacheEntry fresh = entry("fresh");
        PolicyLruCache cache = new PolicyLruCache(2 * shown.getSize(), BaseCache.RecyclePolicy.ALWAYS);
        cache.putPinned(shown);
        cache.putPinned(idle);
        shown.setCallback(new View(RuntimeEnvironment.getApplication()));

        cache.putPinned(fresh);

        assertEquals("[idle, fresh]", cache.snapshot().keySet().toString());
        assertFalse(shown.getBitmap().isRecycled());

        cache.putPinned(entry("next"));
        assertTrue(idle.getBitmap().isRecycled());

        cache.removeUnpinned();
        assertTrue(cache.snapshot().isEmpty());
        assertTrue(fresh.getBitmap().isRecycled());
    }
}
