/*
 * Common contract for key-based caches that hand values back wrapped with their update time.
 */
package ca.telvolin.myaccount.utils.cache;

public interface DataStore {
    <T> CacheItem<T> get(Class<T> clazz, String key);

    void put(String key, Object object);

    void putDated(String key, CacheItem<?> object);

    void remove(String key);

    void clear();
}
