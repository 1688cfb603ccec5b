/*
 * Converts objects to and from JSON with Gson so they can live in a byte-only store such as
 * DiskDataStore. Every write serializes the value to bytes before delegating. Every read fetches
 * bytes, decodes them as UTF-8 and parses them into the requested class, keeping the inner store's
 * update time. Removal and clearing pass through unchanged.
 */
package ca.telvolin.myaccount.utils.cache;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;

public class SerializingDataStore implements DataStore {
    static final String JSON_CHARSET_NAME = "UTF-8";

    private DataStore store;
    private Gson gson;

    public SerializingDataStore(DataStore store, Gson gson) {
        this.store = store;
        this.gson = gson;
    }

    public <T> CacheItem<T> get(Class<T> clazz, String key) {
        // The inner store is always asked for byte arrays, whatever clazz the caller wants.
        CacheItem<byte[]> item = store.get(byte[].class, key);
        if (item == null) {
            return null;
        }
        T obj = null;
        try {
            obj = gson.fromJson(
                    new JsonReader(
                            new InputStreamReader(
                                    new ByteArrayInputStream(item.getData()), JSON_CHARSET_NAME)), clazz);
        } catch (UnsupportedEncodingException e) {
            // clearly it can encode UTF-8 otherwise we can't store stuff here
        }
        // If decoding fails, obj stays null, yet an item is still returned with the stored date.
        return CacheItem.getInstance(obj, item.getUpdatedAt());
    }

    public void put(String key, Object object) {
        store.put(key, toJsonBytes(object));
    }

    public void putDated(String key, CacheItem<?> object) {
        // Only the payload is serialized and the caller's date is kept, so an inner store that
        // honours putDated keeps the original timestamp; the disk store throws instead.
        store.putDated(key, CacheItem.getInstance(toJsonBytes(object.getData()), object.getUpdatedAt()));
    }

    private byte[] toJsonBytes(Object object) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        OutputStreamWriter osw = new OutputStreamWriter(baos);
        gson.toJson(object, osw);
        try {
            // Flushing pushes the writer's buffered characters into baos; without it the returned
            // array could be empty or cut short.
            osw.flush();
        } catch (IOException e) {
            // swallow since we can't speak with the underlying stream
        }
        return baos.toByteArray();
    }

    public void remove(String key) {
        store.remove(key);
    }

    @Override
    public void clear() {
        store.clear();
    }
}
