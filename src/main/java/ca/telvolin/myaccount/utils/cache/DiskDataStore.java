/*
 * Persists raw byte arrays as one file per key inside a cache subdirectory of a given root, using
 * each file's last-modified time as the item's update time. get and put reject anything other than
 * byte arrays, so objects must be turned into bytes first, for example by wrapping this store in
 * SerializingDataStore. I/O failures are not thrown: a failed read yields null and a failed write
 * deletes the file.
 */
package ca.telvolin.myaccount.utils.cache;

import java.io.Closeable;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Date;

public class DiskDataStore implements DataStore {

    private static final String CACHE_DIR = "cache";
    private final File root;

    public DiskDataStore(File root) {
        this.root = root;

        // Creates the directory at construction so later writes need not check for it; the result
        // of mkdirs is ignored.
        if (!cacheDir().exists()) cacheDir().mkdirs();
    }

    public <T> CacheItem<T> get(Class<T> clazz, String key) {
        File f = fileForKey(key);

        // Checked before the existence test, so asking for a non-byte type fails even when the key
        // is absent; Object.class also passes because byte[] is assignable to it.
        if (!clazz.isAssignableFrom(byte[].class)) {
            throw new IllegalArgumentException("Can only store byte[] on disk.");
        }

        if (!f.exists()) {
            return null;
        }

        // The buffer is sized from the file length cast to int; if the file turns out shorter when
        // read, readFully throws and the method returns null.
        byte[] fileBytes = new byte[(int) f.length()];
        DataInputStream reader = null;
        try {
            reader = new DataInputStream(new FileInputStream(f));
            reader.readFully(fileBytes);
            reader.close();
        } catch (IOException e) {
            return null;
        } finally {
            closeQuietly(reader);
        }

        // The date comes from the filesystem, which is why putDated cannot be supported here.
        return CacheItem.getInstance(clazz.cast(fileBytes), new Date(f.lastModified()));
    }

    public void put(String key, Object object) {
        if (!(object instanceof byte[])) {
            throw new IllegalArgumentException("Can only persist byte[] to disk");
        }

        File f = fileForKey(key);

        FileOutputStream fos = null;
        try {
            if (!f.exists()) {
                f.createNewFile();
            }

            // Opening with append set to false truncates the file, so a shorter value never leaves
            // old trailing bytes behind.
            fos = new FileOutputStream(f, false);
            fos.write((byte[]) object);
            fos.flush();
            fos.close();
        } catch (IOException e) {
            // if something goes wrong don't store it (no need for a partial file)
            f.delete();
        } finally {
            closeQuietly(fos);
        }
    }
    
    public void putDated(String key, CacheItem<?> object) {
    	throw new UnsupportedOperationException("Disk cache uses filesystem timestamp, can't override date.");
    }

    public void remove(String key) {
        File f = fileForKey(key);
        if (f.exists()) {
            f.delete();
        }
    }

    @Override
    public void clear() {
        File cacheDir = cacheDir();
        // listFiles returns null when the directory is missing or cannot be listed, which makes
        // clearing a no-op.
        if (cacheDir == null || cacheDir.listFiles() == null) return;

        for (File child : cacheDir.listFiles()) {
            // Only plain files are deleted; subdirectories and their contents stay.
            if (child.isFile()) {
                child.delete();
            }
        }
    }

    private File fileForKey(String key) {
        // The key is used directly as a file name under the cache directory.
        return new File(cacheDir(), key);
    }

    private File cacheDir() {
        return new File(root, CACHE_DIR);
    }

    /**
     * Close errors are swallowed so cleanup in finally never replaces the result already chosen.
     */
    private void closeQuietly(Closeable c) {
        try {
            if (c != null) c.close();
        } catch (IOException e) {
        }
    }
}
