/*
 * Builds a ready beacon. It reads the library version from a resource bundle and gets the hashed
 * device id and the screen-size string from the Context, passing all three to a new page URL
 * maker. The same hashed id and the device model go to the AV URL maker, and a user-agent string
 * built from app and library names goes to the sender. getDeviceId is static so the beacon can
 * fetch a new id after clearing the stored one.
 */
package bbc.beacon.android;

import android.content.Context;
import android.os.Build;

import bbc.mobile.news.R;
import bbc.mobile.news.helper.BBCLog;

import java.util.ResourceBundle;

public class BBCBeaconFactory {

    private static final String TAG = BBCBeaconFactory.class.getSimpleName();

    public BBCBeacon2 makeBeacon(Context context,
                                 String productName,
                                 String applicationName,
                                 String applicationVersion,
                                 String edition) {

        final String libraryVersion = getLibraryVersion();

        final String hashedDeviceIdUUID = getDeviceId(context);
        BBCLog.i(TAG, "Hashed Generated UUID:" + hashedDeviceIdUUID);
        final String screenSize = getScreenSize(context);
        final SitestatUrlMaker2 sitestatUrlMaker = new SitestatUrlMaker2(applicationName, applicationVersion, edition, "bbcbeacon_android", libraryVersion, hashedDeviceIdUUID, screenSize);

        final IStatsAvUrlMaker istatsAvUrlMaker = new IStatsAvUrlMaker(Build.MODEL, hashedDeviceIdUUID);
        final String userAgentString = makeUserAgentString(applicationName, applicationVersion, "BBCBeacon", libraryVersion);
        final HttpRequestSender sender = new HttpRequestSender(userAgentString);
        return new BBCBeacon2(sitestatUrlMaker, istatsAvUrlMaker, sender);
    }

    private String getScreenSize(Context ctx) {
        // The second argument is a format argument for the string resource, not a default; it only
        // appears if the resource holds a placeholder.
        return ctx.getString(R.string.stats_screen_size,"unknown");
    }

    private String getLibraryVersion() {
        // ResourceBundle throws MissingResourceException if the bundle or key is absent, and
        // makeBeacon does not catch it.
        return ResourceBundle.getBundle("bbc.beacon.android.config.bbcbeacon").getString("bbcbeacon.version");
    }

    /**
     * Example: library L version V on model M running Android release R, with app A and version N,
     * gives "L/V (M; Android R) A/N"; makeBeacon passes the application version in the last slot.
     */
    private String makeUserAgentString(String applicationFriendlyName, String applicationDomain, String libraryName, String libraryVersion) {
        final String uaString = new StringBuilder(libraryName).append("/").append(libraryVersion)
                .append(" (").append(Build.MODEL).append("; Android ").append(Build.VERSION.RELEASE).append(") ")
                .append(applicationFriendlyName).append("/").append(applicationDomain).toString();
        BBCLog.d( "istats-ua-string", uaString );
        return uaString;
    }

    /**
     * Each call builds a new DeviceIdentifierUUID, so it reads preferences afresh and returns the
     * MD5 hex of the saved id, creating one if none is stored.
     */
    public static String getDeviceId(Context ctx) {
        return new DeviceIdentifierUUID(ctx).getHashedDeviceIdentifier();
    }

}
