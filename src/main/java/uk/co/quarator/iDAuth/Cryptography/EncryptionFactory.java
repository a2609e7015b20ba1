package uk.co.quarator.iDAuth.Cryptography;

import android.content.Context;
import android.provider.Settings;

/**
 * Builds the store's encryption, keyed to this app and this device: the key is derived from the
 * package name with the device's ANDROID_ID as salt, and cached for the process.
 */
public class EncryptionFactory {
    private final Context context;

    public EncryptionFactory(Context context) {
        this.context = context;
    }

    public Encryption createSymmetricCrypto() {
        final String password = context.getPackageName();
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        final byte[] salt = (androidId != null ? androidId : "").getBytes();
        return new SymmetricEncryption(() -> CachingStaticKeyProvider.getKey(password, salt));
    }
}
