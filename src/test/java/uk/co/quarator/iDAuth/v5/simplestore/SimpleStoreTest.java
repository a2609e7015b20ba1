/*
 * Exercises SimpleStore on a real file. Tokens written under one AES key read back from a new
 * store with the same key, and a store with a different key finds nothing. A batch holding a value
 * of an unsupported type writes none of it. A failed first read must not make a later write lose
 * what the file held. Each store comes from the store helper, which first clears the shared cache.
 */
package uk.co.quarator.iDAuth.v5.simplestore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.spec.SecretKeySpec;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import uk.co.quarator.iDAuth.Cryptography.Encryption;
import uk.co.quarator.iDAuth.Cryptography.SymmetricEncryption;
import uk.co.quarator.iDAuth.v5.accesstoken.AccessToken;
import uk.co.quarator.iDAuth.v5.accesstoken.RefreshToken;

@RunWith(RobolectricTestRunner.class)
public class SimpleStoreTest {
    @Rule public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Every byte of the 32-byte key is the seed, so encryptions made from the same seed share a
     * key and those from different seeds do not.
     */
    private static Encryption encryption(int seed) {
        byte[] key = new byte[32];
        java.util.Arrays.fill(key, (byte) seed);
        return new SymmetricEncryption(() -> new SecretKeySpec(key, "AES"));
    }

    private SimpleStore store(File file, Encryption encryption) {
        // One cache instance is shared by every store made here; clearing it means each new store
        // starts from what is in the file.
        V5StoreCacheSingleton.getInstance().clearCache();
        return SimpleStoreFactory.createStore(new FileBinaryStore(file), encryption, V5StoreCacheSingleton.getInstance(), null);
    }

    @Test
    public void tokensSurviveANewStoreWithTheSameKeyButNotAWrongKey() throws Exception {
        File file = new File(folder.getRoot(), "authstore");
        Map<String, Object> tokens = new HashMap<>();
        tokens.put("ACCESS_TOKEN", new AccessToken("access", 1234L));
        tokens.put("REFRESH_TOKEN", new RefreshToken("refresh"));
        store(file, encryption(1)).storeObjects(tokens);

        SimpleStore reopened = store(file, encryption(1));
        assertEquals(new AccessToken("access", 1234L), reopened.retrieveObjectForClass("ACCESS_TOKEN", AccessToken.class));
        assertEquals(new RefreshToken("refresh"), reopened.retrieveObjectForClass("REFRESH_TOKEN", RefreshToken.class));

        // With the wrong key, SimpleStore returns null for the entry, while loading through
        // EncryptedMapStore directly throws SimpleStoreException.
        assertNull(store(file, encryption(2)).retrieveObjectForClass("ACCESS_TOKEN", AccessToken.class));
        assertThrows(SimpleStoreException.class, () -> new EncryptedMapStore(new FileBinaryStore(file), encryption(2), null).load());
    }

    @Test
    public void anUnstorableValueLeavesTheBatchUnwritten() throws Exception {
        File file = new File(folder.getRoot(), "authstore");
        Map<String, Object> batch = new HashMap<>();
        batch.put("ACCESS_TOKEN", new AccessToken("access", 1L));
        // The plain String is the value that cannot be stored; the access token beside it is a
        // valid entry.
        batch.put("OTHER", "a plain string");
        assertThrows(SimpleStoreException.class, () -> store(file, encryption(1)).storeObjects(batch));

        // A fresh store finds no access token, so the valid entry in the failed batch was not
        // written either.
        assertNull(store(file, encryption(1)).retrieveObjectForClass("ACCESS_TOKEN", AccessToken.class));
    }

    @Test
    public void aWriteAfterAFailedFirstReadKeepsWhatWasStored() throws Exception {
        File file = new File(folder.getRoot(), "authstore");
        store(file, encryption(1)).storeObject("REFRESH_TOKEN", new RefreshToken("refresh"));

        FileBinaryStore onFile = new FileBinaryStore(file);
        // Wraps the file store and throws IOException on the first read only; later reads, and
        // every write, exists and delete call, go straight to the file.
        BinaryStore busyOnFirstRead = new BinaryStore() {
            private boolean readBefore;
            @Override public boolean exists() { return onFile.exists(); }
            @Override public boolean delete() { return onFile.delete(); }
            @Override public byte[] read() throws IOException {
                if (!readBefore) {
                    readBefore = true;
                    throw new IOException("busy");
                }
                return onFile.read();
            }
            @Override public void write(byte[] data) throws IOException { onFile.write(data); }
        };
        V5StoreCacheSingleton.getInstance().clearCache();
        // This store's first read fails, and it then writes an access token; the test afterwards
        // expects the file to still hold the refresh token stored earlier.
        SimpleStoreFactory.createStore(busyOnFirstRead, encryption(1), V5StoreCacheSingleton.getInstance(), null)
                .storeObject("ACCESS_TOKEN", new AccessToken("access", 1L));

        assertEquals(new RefreshToken("refresh"), store(file, encryption(1)).retrieveObjectForClass("REFRESH_TOKEN", RefreshToken.class));
    }
}
