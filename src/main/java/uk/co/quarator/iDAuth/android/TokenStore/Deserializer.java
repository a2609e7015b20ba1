package uk.co.quarator.iDAuth.android.TokenStore;

/**
 * Reads a value back from the bytes of a token file.
 */
interface Deserializer<T> {
    T deserialize(byte[] data) throws TokenSerializationException;
}
