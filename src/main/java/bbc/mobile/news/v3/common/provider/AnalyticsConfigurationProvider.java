package bbc.mobile.news.v3.common.provider;

/**
 * Whether the user allows analytics, and the analytics site that internal builds may override.
 */
public interface AnalyticsConfigurationProvider {

    boolean getAnalyticsEnabled();

    String getAnalyticsSiteOverride();

    boolean isAnalyticsSiteOverridden();
}
