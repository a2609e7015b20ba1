/*
 * Persists a string map as encrypted JSON in a DataFile. save serialises the map with Gson,
 * encrypts the bytes and writes them, and load reverses those steps. Load first writes an
 * encrypted empty map if no file exists. Encryption and I/O failures become SimpleStoreException,
 * while JSON that will not parse is reported, the file is reset to an empty map, and an empty map
 * is returned.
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

final class EncryptedDataFileKeyValueStore implements KeyValueStore {

    private final DataFile dataFile;
    private final Encryption encryption;
    private final Reporter reporter;

    public EncryptedDataFileKeyValueStore(DataFile dataFile, Encryption encryption, Reporter reporter) {
        this.dataFile = dataFile;
        this.encryption = encryption;
        this.reporter = reporter;
    }

    /**
     * Goes through save, so a missing file afterwards holds an encrypted {} and the read that
     * follows succeeds.
     */
    private void ensureFileExists(DataFile dataFile) throws SimpleStoreException {
        if (!dataFile.exists()) {
            save(new HashMap<String, String>());
        }
    }

    @Override
    public Map<String, String> load() throws SimpleStoreException {
        try {
            ensureFileExists(dataFile);
            byte[] encryptedData = dataFile.read();
            byte[] plaintext = encryption.decrypt(encryptedData);
            // Decodes with the platform default charset, the same charset getBytes uses in save.
            String rawJson = new String(plaintext);
            Type type = new TypeToken<Map<String, String>>(){}.getType();
            return new Gson().fromJson(rawJson, type);
        } catch (EncryptionException | IOException e) {
            throw new SimpleStoreException(e);
        } catch (JsonParseException e) {
            // The reporter is optional, so a null reporter skips the report.
            if (reporter != null) {
                reporter.reportError(4206, e.getLocalizedMessage());
            }
            // Deletes the unreadable file and writes a fresh empty one so that the next load
            // succeeds.
            clearStore();
            ensureFileExists(dataFile);
            return new LinkedTreeMap<>();
        }
    }

    @Override
    public void save(Map<String, String> map) throws SimpleStoreException {
        try {
            String rawJson = new Gson().toJson(map);
            byte[] plaintext = rawJson.getBytes();
            byte[] encryptedData = encryption.encrypt(plaintext);
            dataFile.write(encryptedData);
        } catch (EncryptionException | IOException e) {
            throw new SimpleStoreException(e);
        }
    }

    @Override
    public void clearStore() {
        dataFile.delete();
    }
}
