package uk.co.quarator.iDAuth.v5.simplestore;

import java.util.Map;

/**
 * In-memory copy of the store's map of JSON strings.
 */
public interface StoreCache {
    void clearCache();

    String get(String key);

    Map<String, String> getMap();

    boolean isEmpty();

    void put(String key, String object);

    void remove(String key);

    void setMap(Map<String, String> cache);
}
