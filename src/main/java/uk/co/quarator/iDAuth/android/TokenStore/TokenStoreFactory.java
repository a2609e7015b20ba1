/*
 * Builds the encrypted file-backed token store. One TokenSerializer acts as both the inner
 * serializer and the inner deserializer of an EncryptedTokenSerializer. That
 * EncryptedTokenSerializer is shared by the file reader and the file writer, so tokens are read
 * back through the same encryption they were written with.
 */
package uk.co.quarator.iDAuth.android.TokenStore;

import android.content.Context;

import uk.co.quarator.iDAuth.Cryptography.Encryption;
import uk.co.quarator.iDAuth.TokenStore;

public class TokenStoreFactory {

    public static final String TOKEN_STORE_KEY_ALIAS = "TokenStoreKey";

    public static TokenStore createEncryptedTokenStore(Context context, String clientId, Encryption encryption, TokenManager tokenManager) {
        return createTokenStore(context, clientId, encryption, tokenManager);
    }

    private static TokenStore createTokenStore(Context context, String clientId, Encryption encryption, TokenManager tokenManager) {
        TokenSerializer persistentTokenSerializer = new TokenSerializer();
        EncryptedTokenSerializer encryptedTokenSerializer = new EncryptedTokenSerializer(encryption, persistentTokenSerializer, persistentTokenSerializer);
        return new PersistentTokenStore(clientId, new TokenFileReader(encryptedTokenSerializer), new TokenFileWriter(context, encryptedTokenSerializer), tokenManager);
    }
}
