package uk.co.quarator.iDAuth.Cryptography;

import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.SecretKey;

/**
 * Supplies the secret key that SymmetricEncryption uses.
 */
public interface KeyProvider {
    SecretKey getKey() throws InvalidKeySpecException, NoSuchAlgorithmException;
}
