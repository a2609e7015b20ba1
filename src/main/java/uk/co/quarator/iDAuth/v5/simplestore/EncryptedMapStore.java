/*
 * Persists the string map as JSON, encrypted whole and written as one blob; loading reverses these
 * steps. A missing blob is first created holding an empty map, so the first load returns an empty
 * map. Encryption and I/O failures are reported and rethrown as SimpleStoreException. JSON that
 * decrypts but doesn't parse is treated as corrupt: the blob is deleted and recreated empty, and
 * an empty map is returned.
 */
package uk.co.quarator.iDAuth.v5.simplestore;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.internal.LinkedTreeMap;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import uk.co.quarator.authtoolkit.Reporter;
import uk.co.quarator.iDAuth.Cryptography.Encryption;
import uk.co.quarator.iDAuth.Cryptography.EncryptionException;

final class EncryptedMapStore implements MapStorage {
    private final BinaryStore fileStore;

    private final Encryption encryption;
    private final Reporter reporter;

    public EncryptedMapStore(BinaryStore fileStore, Encryption encryption, Reporter reporter) {
        this.fileStore = fileStore;
        this.encryption = encryption;
        this.reporter = reporter;
    }

    private void initializeIfMissing(BinaryStore fileStore) throws SimpleStoreException {
        if (!fileStore.exists()) {
            // This goes through save, so the new blob is encrypted the same way and load can
            // decrypt it.
            save(new HashMap<>());
        }
    }

    @Override
    public void clear() {
        fileStore.delete();
    }

    @Override
    public Map<String, String> load() throws SimpleStoreException {
        try {
            initializeIfMissing(fileStore);
            byte[] encryptedData = fileStore.read();
            // The bytes are decoded with the platform default charset, matching getBytes in save.
            String decryptedJsonString = new String(encryption.decrypt(encryptedData));
            Type stringMapStringStringType = new TypeToken<Map<String, String>>() { }.getType();

            return new Gson().fromJson(decryptedJsonString, stringMapStringStringType);
        } catch (EncryptionException | IOException e) {
            if (reporter != null) {
                reporter.reportError(4213, e.getLocalizedMessage());
            }
            throw new SimpleStoreException(e);
        } catch (JsonParseException e) {
            if (reporter != null) {
                reporter.reportError(4206, e.getLocalizedMessage());
            }

            // Deleting first makes initializeIfMissing write a fresh empty blob, so the next load
            // succeeds instead of failing again.
            clear();
            initializeIfMissing(fileStore);
            return new LinkedTreeMap<>();
        }
    }

    @Override
    public void save(Map<String, String> map) throws SimpleStoreException {
        byte[] encryptedData;
        try {
            final byte[] dataToEncrypt = new Gson().toJson(map).getBytes();
            encryptedData = encryption.encrypt(dataToEncrypt);
            fileStore.write(encryptedData);
        } catch (EncryptionException | IOException e) {
            if (reporter != null) {
                reporter.reportError(4213, e.getLocalizedMessage());
            }
            throw new SimpleStoreException(e);
        }
    }
}
