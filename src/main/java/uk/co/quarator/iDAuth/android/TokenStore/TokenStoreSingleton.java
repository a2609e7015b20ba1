/*
 * Holds one process-wide TokenStore, built from an Encryption created from the app key and from a
 * TokenFileManager.
 */
package uk.co.quarator.iDAuth.android.TokenStore;

import android.content.Context;

import uk.co.quarator.iDAuth.Cryptography.CryptographyFactory;
import uk.co.quarator.iDAuth.Cryptography.Encryption;
import uk.co.quarator.iDAuth.TokenStore;

public class TokenStoreSingleton {
    private static TokenStore mInstance;

    public static TokenStore getInstance() {
        // Returns null until initializeTokenStore has run. Each later initialization replaces the
        // store.
        return mInstance;
    }

    public static void initializeTokenStore(Context context, String clientId, String appKey, CryptographyFactory cryptoFactory) {

        Encryption encryption = cryptoFactory.createSymmetricCrypto(appKey);
        mInstance = TokenStoreFactory.createEncryptedTokenStore(context, clientId, encryption, new TokenFileManager(context));
    }

}
