/*
 * Adds symmetric encryption around a plain token serializer and deserializer. Serialize turns the
 * token into bytes and then encrypts them; deserialize decrypts and then rebuilds the token.
 * Because the steps run in mirrored order, bytes can only be read back with the same Encryption.
 */
package uk.co.quarator.iDAuth.android.TokenStore;

import uk.co.quarator.iDAuth.Cryptography.Encryption;
import uk.co.quarator.iDAuth.Cryptography.EncryptionException;
import uk.co.quarator.iDAuth.Token;

class EncryptedTokenSerializer implements Deserializer<Token>, Serializer<Token> {

    private final Encryption mEncryption;
    private final Serializer<Token> mTokenSerializer;
    private final Deserializer<Token> mTokenDeserializer;

    public EncryptedTokenSerializer(Encryption encryption, Serializer<Token> tokenSerializer, Deserializer<Token> tokenDeserializer) {
        this.mEncryption = encryption;
        mTokenSerializer = tokenSerializer;
        mTokenDeserializer = tokenDeserializer;
    }

    @Override
    public Token deserialize(byte[] data) throws TokenSerializationException {
        try {
            // An EncryptionException is wrapped, while a TokenSerializationException from the
            // inner deserializer passes through unchanged.
            return mTokenDeserializer.deserialize(mEncryption.decrypt(data));
        } catch (EncryptionException e) {
            throw new TokenSerializationException("failed to deserialize token", e);
        }
    }

    @Override
    public byte[] serialize(Token token) throws TokenSerializationException {
        // Serialization stays outside the try because only encryption failures need wrapping here.
        byte[] data = mTokenSerializer.serialize(token);

        try {
            return mEncryption.encrypt(data);
        } catch (EncryptionException e) {
            throw new TokenSerializationException("failed to serialize token", e);
        }
    }
}
