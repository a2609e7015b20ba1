/*
 * Contract for a keyed store of sign-in data. Every operation can fail with the checked
 * SimpleStoreException, which AdminStorage turns into StorageResult.Failure.
 */
package uk.co.quarator.iDAuth.v5.simplestore;

import java.util.Collection;
import java.util.Map;

import uk.co.quarator.authtoolkit.AutoSignInOption;

/**
 * The encrypted store of the signed-in user's tokens and details, keyed by name.
 */
public interface SimpleStore {
    /**
     * forceClear is a boxed Boolean, so a caller may pass null.
     */
    void clearStore(Boolean forceClear) throws SimpleStoreException;

    void deleteEntries(Collection<String> keys) throws SimpleStoreException;

    void deleteEntry(String key) throws SimpleStoreException;

    <T> T retrieveObjectForClass(String key, Class<T> clazz) throws SimpleStoreException;

    void shareSignIn(AutoSignInOption shareOption) throws SimpleStoreException;

    void storeObject(String key, Object object) throws SimpleStoreException;

    /**
     * Takes several entries in one call, as AdminStorage does when it saves a sign-in's tokens.
     */
    void storeObjects(Map<String, Object> objects) throws SimpleStoreException;
}
