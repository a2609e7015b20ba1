package bbc.mobile.news.v3;

/**
 * Build values of the app (the Android build generates this class; the Maven build keeps it here).
 */
public final class BuildConfig {
  public static final String FLAVOR = "ukGoogle_play";
  /**
   * Referrer and deep-link markers that opt a user in to Chrysalis; none are configured.
   */
  public static final String[] CHRYSALIS_OPT_IN = new String[] {};
}
