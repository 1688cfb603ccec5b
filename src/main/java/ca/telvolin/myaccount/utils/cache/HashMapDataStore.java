/*
 * Keeps cache items in memory in an insertion-ordered map and accepts values of any type. put
 * stamps the value with the current time and stores it through putDated, while putDated keeps a
 * caller-supplied item with its own date.
 */
package ca.telvolin.myaccount.utils.cache;

import java.util.Date;
import java.util.LinkedHashMap;

public class HashMapDataStore implements DataStore {

    private final LinkedHashMap<String, CacheItem<?>> cache;

    public HashMapDataStore() {
        cache = new LinkedHashMap<String, CacheItem<?>>();
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T> CacheItem<T> get(Class<T> clazz, String key) {
        CacheItem<?> item = cache.get(key);
        if (item == null) {
            return null;
        }
        // The stored value is cast to the requested class, so a value of another type throws
        // ClassCastException here; a null value passes the cast and comes back as null.
        return CacheItem.getInstance(clazz.cast(item.getData()), item.getUpdatedAt());
    }

    @Override
    public void put(String key, Object object) {
        putDated(key, CacheItem.getInstance(object, new Date()));
    }

    public void putDated(String key, CacheItem<?> object) {
    	cache.put(key, object);
    }

    @Override
    public void remove(String key) {
        cache.remove(key);
    }

    @Override
    public void clear() {
        cache.clear();
    }
}
