package uk.co.quarator.iDAuth.Cryptography;

/**
 * Builds the encryption for an app key.
 */
public interface CryptographyFactory {
    Encryption createSymmetricCrypto(String appKey);
}
