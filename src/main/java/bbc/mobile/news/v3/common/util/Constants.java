/*
 * Shared constants: sync account identifiers built from the application id, preference keys and
 * layout values.
 */
package bbc.mobile.news.v3.common.util;

public class Constants {
    public static final String ACCOUNT_NAME = "BBC News Synchronization Service";
    /**
     * Built by string concatenation, so a null APPLICATION_ID makes these begin with the text
     * null.
     */
    public static final String ACCOUNT_TYPE = BuildConfigHelper.APPLICATION_ID + ".provider.datasync";
    public static final String ACCOUNT_AUTHORITY = BuildConfigHelper.APPLICATION_ID + ".provider";
    /**
     * 5 * 60 * 1000 = 300000 milliseconds, five minutes.
     */
    public static final int TIME_BETWEEN_ERRORS_DISPLAYED = 5 * 60 * 1000;

    public static final String SHARED_PREF_APP_LAST_SYNC = "app_last_sync";
    public static final String SHARED_PREF_APP_LAST_OPENED = "app_last_opened";
    public static final int NUMBER_OF_COLUMNS = 12;
}
