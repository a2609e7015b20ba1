/*
 * Derives a 256-bit secret key from a password and salt with PBKDF2 over HMAC-SHA1, and keeps the
 * last key and its inputs in static fields. getKey first checks whether the key is missing or
 * either input changed, regenerates and records the inputs only then, and returns the cached key,
 * so repeated calls with equal inputs reuse one key.
 */
package uk.co.quarator.iDAuth.Cryptography;

import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;
import java.util.Arrays;

import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

final class CachingStaticKeyProvider {
    
    private static String cachedPassword;
    private static byte[] cachedSalt;
    private static SecretKey cachedKey;

    private static void updateKey(String password, byte[] salt) throws NoSuchAlgorithmException, InvalidKeySpecException {
        if (needsRegeneration(password, salt)) {
            cachedKey = generateKey(password, salt);
            cachedPassword = password;
            // The salt is cloned so that later changes to the caller's array do not alter the
            // recorded value that needsRegeneration compares by content.
            cachedSalt = salt == null ? null : salt.clone();
        }
    }

    private static SecretKey generateKey(String password, byte[] salt) throws NoSuchAlgorithmException, InvalidKeySpecException {
        // Runs 1024 iterations with a 256-bit key length.
        return SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1").generateSecret(new PBEKeySpec(password.toCharArray(), salt, 1024, 256));
    }

    static SecretKey getKey(String password, byte[] salt) throws InvalidKeySpecException, NoSuchAlgorithmException {
        updateKey(password, salt);
        return cachedKey;
    }

    private CachingStaticKeyProvider() {
        
    }    

    private static boolean needsRegeneration(String password, byte[] salt) {
        boolean keyMissing = cachedKey == null;
        // A null password throws NullPointerException here, before any cached field changes.
        boolean passwordChanged = !password.equals(cachedPassword);
        boolean saltChanged = !Arrays.equals(cachedSalt, salt);
        return keyMissing || saltChanged || passwordChanged;
    }
}
