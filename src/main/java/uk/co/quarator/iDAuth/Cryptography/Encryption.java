package uk.co.quarator.iDAuth.Cryptography;

/**
 * Encrypts and decrypts whole byte arrays.
 */
public interface Encryption {
    byte[] encrypt(byte[] data) throws EncryptionException;

    byte[] decrypt(byte[] data) throws EncryptionException;
}
