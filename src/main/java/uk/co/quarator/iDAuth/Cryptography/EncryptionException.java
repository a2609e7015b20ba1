package uk.co.quarator.iDAuth.Cryptography;

/**
 * Data could not be encrypted or decrypted: a wrong key, damaged data or a missing algorithm.
 */
public class EncryptionException extends Exception {
    public EncryptionException(Throwable cause) {
        super(cause);
    }
}
