/*
 * Holds fixed build settings as static constants: an application id, Echo and push identifiers,
 * version name and code, and build flags.
 */
package bbc.mobile.news.v3.wear.util;

public class BuildConfigHelper {

    /**
     * These are compile-time constants, so code that reads them gets the values copied in and must
     * be recompiled when they change.
     */
    public static final java.lang.String APPLICATION_ID = "bbc.mobile.news.uk";
    public static final java.lang.String ECHO_CUSTOMER_ID = "";
    public static final java.lang.String ECHO_DAXCORP_SITE = "";
    public static final java.lang.String ECHO_PUBLISHER_SECRET = "";
    public static final java.lang.String ECHO_SITE = "";
    public static final java.lang.String PUSH_CLIENT_KEY = "";
    public static final java.lang.String PUSH_CLIENT_SECRET = "";
    public static final java.lang.String PUSH_GCM_SENDER_ID = "";
    public final static java.lang.String VERSION_NAME = "4.0.1.3 UK";
    public static final boolean DEBUG = false;
    public static final boolean DISTRIBUTION_IS_INTERNAL = false;
    public static final int VERSION_CODE = 107112;
    public static final boolean VERSION_IS_GNL = false;
    public static final java.lang.String FLAVOR_version = "uk";
}
