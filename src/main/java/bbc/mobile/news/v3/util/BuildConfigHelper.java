package bbc.mobile.news.v3.util;

/**
 * The app's build constants, read reflectively by
 * {@link bbc.mobile.news.v3.common.util.BuildConfigHelper}: a release build of the UK version for
 * the public store. The analytics (Echo) account values are empty: its back end is not part of
 * this build.
 */
public final class BuildConfigHelper {
  public static final boolean DEBUG = false;
  public static final boolean DISTRIBUTION_IS_INTERNAL = false;
  public static final boolean VERSION_IS_GNL = false;
  public static final String APPLICATION_ID = "bbc.mobile.news.v3";
  public static final int VERSION_CODE = 7030000;
  public static final String VERSION_NAME = "7.3.0";
  public static final String FLAVOR_version = "uk";
  public static final String ECHO_CUSTOMER_ID = "";
  public static final String ECHO_PUBLISHER_SECRET = "";
  public static final String ECHO_SITE = "";
  public static final String ECHO_APP_NAME = "";
  public static final String ECHO_DAXCORP_SITE = "";
}
