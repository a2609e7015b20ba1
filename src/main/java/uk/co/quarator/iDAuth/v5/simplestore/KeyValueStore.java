/*
 * Loads, saves or clears a whole string-to-string map as one unit.
 */
package uk.co.quarator.iDAuth.v5.simplestore;

import java.util.Map;

interface KeyValueStore {
    Map<String, String> load() throws SimpleStoreException;

    void save(Map<String, String> map) throws SimpleStoreException;

    void clearStore();
}
