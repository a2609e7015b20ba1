package uk.co.quarator.iDAuth.android.TokenStore;

/**
 * Turns a value into the bytes stored in a token file.
 */
interface Serializer<T> {
    byte[] serialize(T value) throws TokenSerializationException;
}
