/*
 * Keeps string values in an in-memory cache mirrored to a key-value store, converting objects to
 * and from JSON with Gson. The constructor fills the cache from the backing store only when the
 * cache is empty. If that read fails, the loaded flag stays false, and the next write retries the
 * read before overwriting. Reads use only the cache, trying the given key, then the class's
 * canonical name, then fixed older keys. Writes put JSON into the cache and then write the whole
 * cache map back.
 */
package uk.co.quarator.iDAuth.v5.simplestore;

import android.util.Log;

import com.google.gson.Gson;

import java.util.Map;

final class EncryptedSimpleStore implements SimpleStore {

    private final KeyValueStore keyValueStore;
    private final StoreCache cache;
    /**
     * Starts true and becomes false only when the constructor's read fails, which tells
     * ensureLoaded to retry before the next write.
     */
    private boolean loaded = true;

    public EncryptedSimpleStore(KeyValueStore keyValueStore, StoreCache cache) {
        this.keyValueStore = keyValueStore;
        this.cache = cache;
        // A cache that already holds entries is kept as is, so the backing store is not read
        // again.
        if (cache.isEmpty()) {
            try {
                this.cache.setMap(keyValueStore.readMap());
            } catch (SimpleStoreException e) {
                // The cache stays empty here, so reads return null until a later write reloads or
                // replaces the store.
                loaded = false;
                e.printStackTrace();
            }
        }
    }

    @Override
    public void clearStore() throws SimpleStoreException {
        keyValueStore.clearStore();
        cache.clearCache();
        loaded = true;
    }

    @Override
    public <T> T retrieveObjectForClass(String key, Class<T> desiredClass) throws SimpleStoreException {
        // Reads never touch keyValueStore, so they see only what the constructor or a later write
        // put into the cache.
        String stringValue = cache.get(key);
        if (stringValue == null) {
            desiredClass.getCanonicalName();

            // Second lookup for a value stored under the class's canonical name instead of the
            // caller's key.
            stringValue = cache.get(desiredClass.getCanonicalName());
            if (stringValue == null) {
                // Fall back to the keys used by older versions of the store
                switch (key) {
                    case "ACCESS_TOKEN":
                        stringValue = cache.get("uk.co.quarator.iDAuth.g.a.a");
                        break;
                    case "REFRESH_TOKEN":
                        stringValue = cache.get("uk.co.quarator.iDAuth.g.a.c");
                        break;
                    case "ID_TOKEN":
                        stringValue = cache.get("uk.co.quarator.iDAuth.g.a.b");
                        break;
                    case "COMSCORE_HASHED_USER_ID":
                        stringValue = cache.get("uk.co.quarator.iDAuth.g.c.a");
                        break;
                    case "LOCAL_HASHED_USER_ID":
                        stringValue = cache.get("uk.co.quarator.iDAuth.g.c.b");
                        break;
                    case "USER_CORE":
                        stringValue = cache.get("uk.co.quarator.iDAuth.g.g.c");
                        break;
                    default:
                        // An unknown key leaves stringValue null.
                        Log.e("TOKENSTORE", "Unknown key: " + key);
                }
            }
        }

        // Gson returns null for a null string, so a key that is missing everywhere yields null
        // rather than an exception.
        return new Gson().fromJson(stringValue, desiredClass);
    }

    @Override
    public void storeObject(String key, Object object) throws SimpleStoreException {
        ensureLoaded();
        cacheObject(key, object);
        // The whole cache map is written, not just the changed entry.
        keyValueStore.writeMap(cache.getMap());
    }

    @Override
    public void storeObjects(Map<String, Object> objectsMap) throws SimpleStoreException {
        ensureLoaded();
        for (Map.Entry<String, Object> entry : objectsMap.entrySet()) {
            cacheObject(entry.getKey(), entry.getValue());
        }
        // All entries are cached first and then saved with a single write.
        keyValueStore.writeMap(cache.getMap());
    }

    private void ensureLoaded() {
        if (!loaded) {
            // Set before reading, so a second failed read is not retried and the write goes ahead
            // with the current cache contents.
            loaded = true;
            // A store that still cannot be read (for example, written under another key) is
            // replaced by the write, as before, so that new tokens can still be stored.
            try {
                cache.setMap(keyValueStore.readMap());
            } catch (SimpleStoreException e) {
                e.printStackTrace();
            }
        }
    }

    private void cacheObject(String key, Object object) {
        final String jsonString = new Gson().toJson(object);
        cache.put(key, jsonString);
    }

}
