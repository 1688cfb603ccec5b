/*
 * Immutable pair of a cached value and the time it was last updated, so stores can return both
 * together and callers can judge freshness from one lookup.
 */
package ca.telvolin.myaccount.utils.cache;

import java.util.Date;

public final class CacheItem<T> {

    private final T data;
    private final Date updatedAt;

    public static <T> CacheItem<T> getInstance(T data, Date updatedAt) {
        return new CacheItem<T>(data, updatedAt);
    }

    private CacheItem(T data, Date updatedAt) {
        this.data = data;
        this.updatedAt = updatedAt;
    }

    public T getData() {
        return data;
    }

    public Date getUpdatedAt() {
        return updatedAt;
    }
}
