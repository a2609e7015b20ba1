/*
 * Holds a static app key set from inside the package; reading it before setAppKey has run throws
 * IllegalStateException.
 */
package uk.co.quarator.authtoolkit;

public final class AppKey {
    private static String appKey;

    static void setAppKey(String key) {
        appKey = key;
    }

    public static String getAppKey() {
        if (appKey == null) {
            throw new IllegalStateException("App key not set!");
        } else {
            return appKey;
        }
    }
}
