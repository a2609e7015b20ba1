package uk.co.quarator.iDAuth.Cryptography;

import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.KeySpec;

import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

public class DerivedKeyProvider implements KeyProvider {
	/**
	 * Changing any of these three constants changes the derived key, so data encrypted under the
	 * old values can no longer be decrypted.
	 */
	private static final int ITERATION_COUNT = 1024;
	private static final String KEY_DERIVATION_FUNCTION = "PBKDF2WithHmacSHA1";
	/**
	 * PBEKeySpec takes the length in bits, so this gives 256 / 8 = 32 bytes of key material.
	 */
	private static final int KEY_LENGTH = 256; // bits

	private SecretKey mDerivedKey = null;
	private String mOriginalKey;
	private byte[] mSalt;

	/**
	 * Creates a DerivedKeyProvider that derives a key (using
	 * PBKDF2WithHmacSHA1) from the specified input key (i.e. the API key) and
	 * the salt (typically, a device ID so that the key will be unique to a
	 * particular device).
	 */
	public DerivedKeyProvider(String originalKey, byte[] salt) {
		mOriginalKey = originalKey;
		mSalt = salt;
	}

	/**
	 * @see KeyProvider
	 */
	@Override
	public SecretKey getKey() throws InvalidKeySpecException, NoSuchAlgorithmException {
		return getDerivedKey();
	}

	/**
	 * @return the derived key, computed on first use and cached afterwards
	 */

	private SecretKey getDerivedKey() throws InvalidKeySpecException, NoSuchAlgorithmException {
		// The same inputs always derive the same key, so caching only saves repeating the 1024
		// iterations.
		if (mDerivedKey == null) {
			mDerivedKey = deriveKey();
		}

		return mDerivedKey;
	}

	/**
	 * generate a secret key derived from the original key and the salt
	 */

	private SecretKey deriveKey() throws InvalidKeySpecException, NoSuchAlgorithmException {

		SecretKeyFactory kf = SecretKeyFactory.getInstance(KEY_DERIVATION_FUNCTION);
		// A null original key throws NullPointerException here, on the first getKey call rather
		// than in the constructor.
		KeySpec specs = new PBEKeySpec(mOriginalKey.toCharArray(), mSalt, ITERATION_COUNT, KEY_LENGTH);

		SecretKey key = kf.generateSecret(specs);

		return key;
	}
}
