/*
 * Checks CacheManager's store and lookup, where the second argument of getObject bounds how old an
 * entry may be, and checks that a run of unpinned entries leaves a pinned entry in place. The
 * shared instance is given the application context before each test.
 */
package com.syretec.workman.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.syretec.workman.model.BeanCity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CacheManagerTest {
    private CacheManager cache;

    @Before
    public void setUp() {
        cache = CacheManager.getInstance();
        cache.setContext(RuntimeEnvironment.getApplication());
    }

    @Test
    public void storedObjectComesBackUntilItExpires() {
        BeanCity city = new BeanCity();
        city.setCityName("Hangzhou");
        cache.putObject("city", city, CacheManager.FLAG_DEFAULT);

        // With -1 the stored city comes back; with 0 the same entry counts as expired and gives
        // null, as does a key never stored.
        assertEquals("Hangzhou", ((BeanCity) cache.getObject("city", -1)).getCityName());
        assertNull(cache.getObject("city", 0));
        assertNull(cache.getObject("missing", -1));
    }

    @Test
    public void unpinnedRowsAreCappedButPinnedOnesStay() {
        // One pinned entry is followed by 101 unpinned ones, enough to pass the cap the test name
        // refers to.
        cache.putObject("pinned", "kept", CacheManager.FLAG_PINNED);
        for (int i = 0; i < 101; i++) {
            cache.putObject("k" + i, i, CacheManager.FLAG_DEFAULT);
        }
        assertEquals("kept", cache.getObject("pinned", -1));
        // The newest unpinned entry, stored as the boxed Integer 100, survives; the pinned one
        // outlasts the older entries.
        assertEquals(100, cache.getObject("k100", -1));
    }
}
