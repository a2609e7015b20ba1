/*
 * Reads the platform's ANDROID_ID secure setting, either through an instance holding a
 * ContentResolver taken from a Context or through the static helper given a resolver directly.
 */
package bbc.beacon.android;

import android.content.ContentResolver;
import android.content.Context;
import android.provider.Settings;

public class DeviceIdentifier {
    private ContentResolver contentResolver;

    public DeviceIdentifier(Context context) {
        contentResolver = context.getContentResolver();

    }

    String getDeviceIdentifier() {
        return getAndroidId(contentResolver);
    }

    public static String getAndroidId(ContentResolver contentResolver) {
        return Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID);
    }
}
