/*
 * Static constants shared across the app: sync account identifiers, preference keys, timing values
 * in milliseconds and layout settings. Because each is a compile-time constant, the compiler
 * copies its value into the code that uses it, so changing one means rebuilding everything that
 * uses it.
 */
package bbc.mobile.news.v3.util;

/**
 * Useful constants that can be accessed from anywhere within the app
 */
public class Constants {

    public static final String ACCOUNT_NAME = "BBC News Synchronization Service";
    public static final String ACCOUNT_TYPE = "bbc.mobile.news.uk.provider.datasync";
    public static final String ACCOUNT_AUTHORITY = "bbc.mobile.news.uk.provider";

    public static final int NUMBER_OF_COLUMNS = 12;

    public static final int TIME_BETWEEN_ERRORS_DISPLAYED = 300000;// 5min

    public static final int TIME_TO_DISPLAY_MISC_NOTIFICATIONS = 4000;// 4
                                                                      // seconds

    public static final int USER_INTERACTION_TIMEOUT_MILLIS = 3000;// 3 seconds

    /**
     * This string is a SharedPreferences key, so renaming it stops the app from finding values
     * already saved under the old key.
     */
    public static final String SHARED_PREF_APP_LAST_OPENED = "app_last_opened";

    public static final String SHARED_PREF_APP_LAST_SYNC = "app_last_sync";
    
    public static final int TIME_TO_DISPLAY_REFRESH_NOTIFICATION_MILLIS = 6000;// 6 seconds

    /**
     * Being a constant false, code guarded by this flag can be compiled out.
     */
    public static final boolean SHOW_CENTERED_HEADERS = false;
}
