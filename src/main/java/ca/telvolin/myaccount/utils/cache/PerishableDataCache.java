/*
 * Adds an age limit on top of any DataStore: reads take a maximum age in milliseconds, and entries
 * older than that are removed from the store and reported as missing. Writes, removal and clearing
 * go straight to the wrapped store.
 */
package ca.telvolin.myaccount.utils.cache;

import java.util.Date;

public class PerishableDataCache {

	private final DataStore store;

	public PerishableDataCache(DataStore store) {
		this.store = store;
	}

	public void put(String key, Object o) {
		store.put(key, o);
	}
	
	public void putDated(String key, CacheItem<?> o) {
		store.putDated(key, o);
	}

	public <T> T get(String key, Class<T> clazz, long maxAgeMs) {
		CacheItem<T> item = getCacheItem(key, clazz, maxAgeMs);
		return item == null ? null : item.getData();
	}

	public <T> CacheItem<T> getCacheItem(String key, Class<T> clazz, long maxAgeMs) {
		CacheItem<T> ret = store.get(clazz, key);
		if (ret == null) return null;

		// Example: now 100000 and maxAgeMs 60000 give a cutoff of 40000; an item updated at 30000
		// is removed, while one updated at 40000 or later is kept because after is strict.
		Date cutoff = new Date(System.currentTimeMillis() - maxAgeMs);

		// if our cutoff is after the updated date
		if (cutoff.after(ret.getUpdatedAt())) {
			// eagerly remove
			store.remove(key);
			// don't return anything
			return null;
		}

		T obj = ret.getData();
		// A null value, which SerializingDataStore returns when decoding fails, counts as missing.
		if (obj == null) return null;

		// a stored value of the wrong type
		if (!clazz.isInstance(obj)) {
			// consider it missing
			return null;
		}

		return CacheItem.getInstance(clazz.cast(obj), ret.getUpdatedAt());
	}

	public void remove(String key) {
		store.remove(key);
	}

	public void clear() {
		store.clear();
	}
}
