/*
 * Whole-map persistence of string keys to string values: load, save or clear it.
 */
package uk.co.quarator.iDAuth.v5.simplestore;

import java.util.Map;

interface MapStorage {
    void clear();
    Map<String, String> load() throws SimpleStoreException;
    void save(Map<String, String> values) throws SimpleStoreException;
}
