/*
 * Checks that a cache read with a maximum age returns a fresh entry, drops one older than that
 * age, and deletes it, so a later read with a larger age misses it too.
 */
package ca.telvolin.myaccount.utils.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.Date;

import org.junit.Test;

public class PerishableDataCacheTest {

    @Test
    public void entriesOlderThanTheGivenAgeAreDroppedAndRemoved() {
        PerishableDataCache cache = new PerishableDataCache(new HashMapDataStore());
        // putDated backdates the entry by 120000 ms, twice the 60000 ms age used below.
        cache.putDated("old", CacheItem.getInstance("stale", new Date(System.currentTimeMillis() - 120000)));
        cache.put("new", "fresh");

        assertEquals("fresh", cache.get("new", String.class, 60000));
        assertNull(cache.get("old", String.class, 60000));
        // the expired entry was removed, so even a longer age no longer finds it
        assertNull(cache.get("old", String.class, 600000));
    }
}
