/*
 * Stores objects of a fixed set of allowed classes as JSON strings in a string map. The map is
 * kept in a StoreCache, and the whole map is written to the KeyValueStore after each change. Reads
 * come only from the cache. Writes check every class first, make sure a load has been tried,
 * update the cache and then save. Types with registered adapters are serialised through those
 * adapters. The loaded flag makes a failed constructor load be tried once more before the next
 * write.
 */
package uk.co.quarator.iDAuth.v5.simplestore;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.TypeAdapter;

import java.util.Collection;
import java.util.List;
import java.util.Map;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

import uk.co.quarator.authtoolkit.profiles.domain.ActiveProfileId;
import uk.co.quarator.iDAuth.v5.TokenRefreshTimestamp;
import uk.co.quarator.iDAuth.v5.TokenRefreshTimestampTypeAdapter;
import uk.co.quarator.iDAuth.v5.accesstoken.AccessToken;
import uk.co.quarator.iDAuth.v5.accesstoken.IDToken;
import uk.co.quarator.iDAuth.v5.accesstoken.RefreshToken;
import uk.co.quarator.iDAuth.v5.hasheduserid.ComscoreHashedUserID;
import uk.co.quarator.iDAuth.v5.usercore.UserCore;

final class GsonSimpleStore implements SimpleStore {

    /**
     * These classes are allowed in addition to the adapter types. checkStorable compares exact
     * classes, so a subclass of one of these is rejected.
     */
    private static final List<Class<?>> storableClasses = CollectionsKt.listOf(
            AccessToken.class,
            RefreshToken.class,
            UserCore.class,
            IDToken.class,
            ComscoreHashedUserID.class
    );

    /**
     * Each adapter type is both registered with Gson and accepted by checkStorable.
     */
    private static final Map<Class<?>, TypeAdapter<?>> typeAdapters = MapsKt.mapOf(
            new Pair<>(ActiveProfileId.class, new ActiveProfileIdTypeAdapter()),
            new Pair<>(TokenRefreshTimestamp.class, new TokenRefreshTimestampTypeAdapter())
    );

    private final Gson gson;
    private final KeyValueStore store;
    private final StoreCache cache;
    /**
     * True once the cache holds loaded or already present data, or once ensureLoaded has tried a
     * load, even a failed one.
     */
    private boolean loaded;

    public GsonSimpleStore(KeyValueStore store, StoreCache cache) {
        GsonBuilder gsonBuilder = new GsonBuilder();

        for (Map.Entry<Class<?>, TypeAdapter<?>> entry : typeAdapters.entrySet()) {
            gsonBuilder.registerTypeAdapter(entry.getKey(), entry.getValue());
        }
        this.gson = gsonBuilder.create();

        this.store = store;
        this.cache = cache;

        // Loads from the store only when the cache is empty, so an already populated cache is
        // reused. A load failure is printed and leaves the cache empty; the load is tried once more
        // before the next change is written.
        if (cache.isEmpty()) {
            try {
                cache.setMap(store.load());
                loaded = true;
            } catch (SimpleStoreException e) {
                e.printStackTrace();
            }
        } else {
            loaded = true;
        }
    }

    private void checkStorable(Class<?> theClass) throws SimpleStoreException {
        if (!storableClasses.contains(theClass) &&
                !typeAdapters.containsKey(theClass)) {
            throw new SimpleStoreException("Cannot store object of class " + theClass);
        }
    }

    @Override
    public void clearStore() {
        // Empties both the persisted data and the cache, and leaves loaded unchanged.
        store.clearStore();
        cache.clearCache();
    }

    @Override
    public void deleteEntries(Collection<String> keys) throws SimpleStoreException {
        ensureLoaded();
        // Removes every key from the cache first, then saves the map once rather than once per
        // key.
        for (String key : keys) {
            cache.remove(key);
        }
        store.save(cache.getMap());
    }

    @Override
    public void deleteEntry(String key) throws SimpleStoreException {
        ensureLoaded();
        cache.remove(key);
        store.save(cache.getMap());
    }

    @Override
    public <T> T retrieveObjectForClass(String key, Class<T> klass) throws SimpleStoreException {
        checkStorable(klass);

        // Looks up the given key first, then the class's canonical name, then a legacy key chosen
        // by the given key. For example, ACCESS_TOKEN with no entry under itself or under the
        // class name reads the first legacy entry. Reads do not call ensureLoaded, so they see
        // only what the cache holds.
        String json = cache.get(key);
        if (json == null) {
            json = cache.get(klass.getCanonicalName());

            if (json == null) {
                // Fall back to entries stored under legacy keys
                switch (key) {
                    case "ACCESS_TOKEN":
                        json = cache.get("uk.co.quarator.iDAuth.g.a.a");
                        break;
                    case "REFRESH_TOKEN":
                        json = cache.get("uk.co.quarator.iDAuth.g.a.c");
                        break;
                    case "ID_TOKEN":
                        json = cache.get("uk.co.quarator.iDAuth.g.a.b");
                        break;
                    case "USER_CORE":
                        json = cache.get("uk.co.quarator.iDAuth.g.g.c");
                        break;
                    case "COMSCORE_HASHED_USER_ID":
                        json = cache.get("uk.co.quarator.iDAuth.g.c.a");
                        break;
                    default:
                        // An unknown key is only logged, and json stays null.
                        Log.e("TOKENSTORE", "Unknown key: " + key);
                        break;
                }

            }
        }

        // Gson returns null for null input, so a missing entry yields null rather than an
        // exception.
        return gson.fromJson(json, klass);
    }

    @Override
    public void storeObject(String key, Object object) throws SimpleStoreException {
        // A null object deletes the entry instead of storing it.
        if (object != null) {
            checkStorable(object.getClass());
            ensureLoaded();
            putJson(key, object);
            store.save(cache.getMap());
        } else {
            deleteEntry(key);
        }
    }

    @Override
    public void storeObjects(Map<String, Object> map) throws SimpleStoreException {
        // Every value is checked before anything changes, so one disallowed class leaves both the
        // cache and the store untouched.
        for (Object value : map.values()) {
            if (value != null) {
                checkStorable(value.getClass());
            }
        }

        ensureLoaded();
        for (Map.Entry<String, Object> entry: map.entrySet()) {
            String key = entry.getKey();
            Object value = entry.getValue();
            if (value != null) {
                putJson(key, value);
            } else {
                // A null value removes its key, as in storeObject.
                cache.remove(key);
            }
        }
        store.save(cache.getMap());
    }

    private void ensureLoaded() {
        if (!loaded) {
            // Set before the attempt, so a failing load is tried at most once and is not repeated
            // on every write.
            loaded = true;
            // A store that still cannot be read (for example, written under another key) is
            // replaced by the write, as before, so that new tokens can still be stored.
            try {
                cache.setMap(store.load());
            } catch (SimpleStoreException e) {
                e.printStackTrace();
            }
        }
    }

    private void putJson(String key, Object object) {
        // Uses the adapter-configured Gson, so adapter types are written through their adapters.
        cache.put(key, gson.toJson(object));
    }
}
