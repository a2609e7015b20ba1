/*
 * Implements Encryption with AES in GCM mode: encrypt outputs the IV followed by the cipher text
 * and tag, and decrypt expects exactly that layout. A new Cipher is built and the key is fetched
 * from the KeyProvider on every call, so any caching of the key is up to the provider.
 */
package uk.co.quarator.iDAuth.Cryptography;

import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES-GCM with the provider's key. Each encryption draws a fresh 12-byte IV and puts it in front of
 * the cipher text; GCM's tag makes decryption with a wrong key or of altered data fail.
 */
public class SymmetricEncryption implements Encryption {
    private static final String TRANSFORMATION = "AES/GCM/NoPadding";
    private static final int IV_LENGTH = 12;
    /**
     * A 128-bit tag adds 16 bytes to each cipher text, so the output is 12 + input length + 16
     * bytes, and an empty input gives 28 bytes.
     */
    private static final int TAG_LENGTH_BITS = 128;

    private final KeyProvider keyProvider;
    private final SecureRandom random = new SecureRandom();

    public SymmetricEncryption(KeyProvider keyProvider) {
        this.keyProvider = keyProvider;
    }

    @Override
    public byte[] encrypt(byte[] data) throws EncryptionException {
        try {
            byte[] iv = new byte[IV_LENGTH];
            random.nextBytes(iv);
            byte[] cipherText = cipher(Cipher.ENCRYPT_MODE, iv).doFinal(data);
            // copyOf pads the IV with zeros up to the full output length, and arraycopy then fills
            // the rest. For 5 plaintext bytes that gives 12 + 21 = 33 bytes.
            byte[] out = Arrays.copyOf(iv, IV_LENGTH + cipherText.length);
            System.arraycopy(cipherText, 0, out, IV_LENGTH, cipherText.length);
            return out;
        } catch (GeneralSecurityException e) {
            throw new EncryptionException(e);
        }
    }

    @Override
    public byte[] decrypt(byte[] data) throws EncryptionException {
        try {
            // Rejects input shorter than the IV. Input of 12 to 27 bytes passes this check but
            // fails in doFinal because the tag is missing, and that is also wrapped as
            // EncryptionException.
            if (data.length < IV_LENGTH) {
                throw new GeneralSecurityException("Data too short");
            }
            byte[] iv = Arrays.copyOf(data, IV_LENGTH);
            return cipher(Cipher.DECRYPT_MODE, iv).doFinal(data, IV_LENGTH, data.length - IV_LENGTH);
        } catch (GeneralSecurityException e) {
            throw new EncryptionException(e);
        }
    }

    private Cipher cipher(int mode, byte[] iv) throws GeneralSecurityException {
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        SecretKeySpec key = new SecretKeySpec(keyProvider.getKey().getEncoded(), "AES");
        cipher.init(mode, key, new GCMParameterSpec(TAG_LENGTH_BITS, iv));
        return cipher;
    }
}
