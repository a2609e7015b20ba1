package bbc.mobile.news.v3.common.provider;

/**
 * The app's configuration as the current policy sets it: ids of the special collections, links,
 * contact address and sync limits.
 */
public interface AppConfigurationProvider {

    String getContactEmail();

    String getFlavour();

    String getHelpId();

    String getLicensesId();

    Integer getLocalNewsCachingRadius();

    Integer getMaxIndexesToSync();

    Integer getMaxIndexesToSync3G();

    Integer getMaxStoriesToSync();

    Integer getMaxStoriesToSync3G();

    Integer getMaxTopicsFollowed();

    String getMediaATStoreUri();

    String getMostPopularId();

    String[] getPassportBrowserPresentationModes();

    String getPrivacyPolicyUrl();

    String getTermsAndConditionsUrl();

    String getTopStoriesId();

    String getTrendingTopicsId();
}
