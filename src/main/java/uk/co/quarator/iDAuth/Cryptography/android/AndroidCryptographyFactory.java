/*
 * Builds symmetric encryption for an app key, keyed by a DerivedKeyProvider whose salt is this
 * device's Android ID, so the same app key yields a different derived key for each device ID.
 */
package uk.co.quarator.iDAuth.Cryptography.android;

import android.content.Context;
import android.provider.Settings;

import uk.co.quarator.iDAuth.Cryptography.CryptographyFactory;
import uk.co.quarator.iDAuth.Cryptography.DerivedKeyProvider;
import uk.co.quarator.iDAuth.Cryptography.Encryption;
import uk.co.quarator.iDAuth.Cryptography.KeyProvider;
import uk.co.quarator.iDAuth.Cryptography.SymmetricEncryption;

public class AndroidCryptographyFactory implements CryptographyFactory {

	private Context mContext;

	public AndroidCryptographyFactory(Context context) {
		mContext = context;
	}

	@Override
	public Encryption createSymmetricCrypto(String appKey) {

		return new SymmetricEncryption(createDerivedKeyProvider(mContext, appKey));
	}

	private static KeyProvider createDerivedKeyProvider(Context context, String appKey) {
		return new DerivedKeyProvider(appKey, getDeviceId(context));
	}

	/**
	 * The salt is the ANDROID_ID string's bytes in the platform default charset.
	 */
	private static byte[] getDeviceId(Context context) {

		return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID).getBytes();
	}
}
