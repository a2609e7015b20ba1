package bbc.mobile.news.v3.wear;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "bbc.mobile.news.uk";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "ukGoogle_play";
  public static final String FLAVOR_distribution = "google_play";
  public static final String FLAVOR_version = "uk";
  public static final int VERSION_CODE = 126;
  public static final String VERSION_NAME = "3.3.0.101 UK";
  public static final String BUILD_DATE = "01/09/2015 12:17:39";
}
