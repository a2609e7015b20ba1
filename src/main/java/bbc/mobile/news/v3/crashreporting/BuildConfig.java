package bbc.mobile.news.v3.crashreporting;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APP_CENTER_ID = "APP_CENTER_APP_SECRET_PLACEHOLDER";
  public static final String LIBRARY_PACKAGE_NAME = "bbc.mobile.news.v3.crashreporting";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "ukChrysalisGooglePlay";
  public static final int VERSION_CODE = -1;
  public static final String VERSION_NAME = "";
  public static final String FLAVOR_distribution = "chrysalisGooglePlay";
  public static final String FLAVOR_version = "uk";
}
