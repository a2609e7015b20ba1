/*
 * Keeps one random UUID per app install in private shared preferences, creating and committing it
 * on first request, and returns it raw or as a lowercase MD5 hex string. The constructor reads any
 * saved id once, so an instance made before a clear keeps its cached id. Clearing wipes the whole
 * preference file, and the next new instance generates a fresh UUID.
 */
package bbc.beacon.android;

import android.content.Context;
import android.content.SharedPreferences;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Formatter;
import java.util.FormatterClosedException;
import java.util.UUID;

public class DeviceIdentifierUUID {

    private static final String PREF_FILE_KEY = "bbc.beacon.android";
    private static final String SAVED_ID_KEY = "bbcDeviceId";

    private SharedPreferences mSharedPreferences;
    private String mDeviceId;

    public DeviceIdentifierUUID(Context context) {
        mSharedPreferences = context.getSharedPreferences(PREF_FILE_KEY, Context.MODE_PRIVATE);
        // Null here means no id has been saved yet; generation is deferred to getDeviceIdentifier.
        mDeviceId = mSharedPreferences.getString(SAVED_ID_KEY, null);
    }

    public String getDeviceIdentifier() {
        if (mDeviceId == null) {
            mDeviceId = UUID.randomUUID().toString();
            // commit writes synchronously, so an instance built right afterwards reads back the
            // same id.
            mSharedPreferences.edit().putString(SAVED_ID_KEY, mDeviceId).commit();
        }

        return mDeviceId;
    }

    public String getHashedDeviceIdentifier() {
        return hashDeviceId(this.getDeviceIdentifier());
    }

    public void clearDeviceIdentifier() {
        // Only the stored file is cleared; mDeviceId keeps its value, so this instance still
        // returns the old id.
        mSharedPreferences.edit().clear().commit();
    }

    public static final void clearDeviceId(Context context) {
        context.getSharedPreferences(PREF_FILE_KEY, Context.MODE_PRIVATE).edit().clear().commit();
    }

    // Hashing Device ID:
    //      * MD5 hash it
    //      * iterate through the bytes, and print as hex
    private static String hashDeviceId(String contentToHash) {
        String contentHashed = "unknown"; // used when there is no id to hash
        if (contentToHash != null) {
            try {
                MessageDigest m = MessageDigest.getInstance("MD5");
                // getBytes uses the platform default charset; a UUID string is all ASCII, so each
                // character maps to one byte.
                byte[] digestBytes = m.digest(contentToHash.getBytes());
                Formatter digestFormatter = new Formatter();
                try {
                    for (byte b : digestBytes) {
                        // Each byte becomes two lowercase hex digits, so the 16-byte digest yields
                        // 32 characters; %02x keeps leading zeros and maps negative bytes into
                        // 0–255, e.g. 10 prints "0a" and -1 prints "ff".
                        digestFormatter.format("%02x", b);
                    }
                    contentHashed = digestFormatter.toString();
                } finally {
                    if (digestFormatter != null) {
                        try {
                            digestFormatter.close();
                        } catch (FormatterClosedException fce) {
                            // Let it be...
                        }
                    }
                }
            } catch (NoSuchAlgorithmException nsae) {
                // When MD5 is unavailable the method returns this marker instead of throwing.
                contentHashed = "unableToHash";
            }
        }
        return contentHashed;
    }
}
