/*
 * Process-wide in-memory map from stored keys to serialized JSON, created on the first getInstance
 * and shared by the stores the factory's builders create.
 */
package uk.co.quarator.iDAuth.v5.simplestore;

import java.util.HashMap;
import java.util.Map;

public class V5StoreCacheSingleton implements StoreCache {
    private Map<String, String> cacheMap;
    private static V5StoreCacheSingleton instance;

    private V5StoreCacheSingleton() {
        cacheMap = new HashMap<>();
    }

    public static V5StoreCacheSingleton getInstance() {
        if(instance == null) {
            instance = new V5StoreCacheSingleton();
            return instance;
        }
        else {
            return instance;
        }
    }

    @Override
    public void clearCache() {
        cacheMap.clear();
    }

    @Override
    public String get(String key) {
        return cacheMap.get(key);
    }

    @Override
    public Map<String, String> getMap() {
        // Returns a copy, so callers such as save can't change the cache through it, and later
        // cache changes don't show in it.
        return new HashMap<>(cacheMap);
    }

    @Override
    public boolean isEmpty() {
        return cacheMap.isEmpty();
    }

    @Override
    public void put(String key, String object) {
        cacheMap.put(key, object);
    }

    @Override
    public void remove(String key) {
        cacheMap.remove(key);
    }

    @Override
    public void setMap(Map<String, String> cache) {
        // Clears before copying, so keys absent from the loaded map don't survive from earlier
        // contents.
        cacheMap.clear();
        cacheMap.putAll(cache);
    }
}
