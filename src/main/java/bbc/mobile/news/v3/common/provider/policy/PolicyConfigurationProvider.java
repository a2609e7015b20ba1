/*
 * Serves app configuration values taken from the policy model. The lazy fetcher observer base
 * hands each policy to onUpdate, which copies the needed values into fields. Each getter calls
 * blockUntilPopulated before reading its field, then returns the value from the latest copy. All
 * state is these copied fields.
 */
package bbc.mobile.news.v3.common.provider.policy;

import androidx.annotation.Nullable;

import bbc.mobile.news.v3.common.fetchers.LazyModelFetcherObserver;
import bbc.mobile.news.v3.common.fetchers.PolicyFetcher;
import bbc.mobile.news.v3.common.provider.AppConfigurationProvider;
import bbc.mobile.news.v3.model.app.PolicyModel;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * One shared instance, so every reader sees the same copied values.
 */
@Singleton
public class PolicyConfigurationProvider extends LazyModelFetcherObserver<PolicyModel> implements AppConfigurationProvider {

    /**
     * Every field starts null and is overwritten on each onUpdate. A field becomes null again when
     * a new policy leaves that value out.
     */
    private String mostPopularId;
    private String trendingTopicsId;
    private String topStoriesId;
    private String helpId;
    private String contactEmail;
    private String mediaATStoreUri;
    private String termsAndConditionsUrl;
    private String privacyPolicyUrl;
    private String flavour;
    private String licensesId;
    /**
     * The limits are boxed Integers, so callers must check for null before unboxing to int.
     */
    private Integer maxTopicsFollowed;
    private Integer maxIndexesToSync;
    private Integer maxIndexesToSync3G;
    private Integer maxStoriesToSync;
    private Integer maxStoriesToSync3G;
    private Integer localNewsCachingRadius;

    @Nullable
    private String[] passportBrowserPresentationModes;

    @Override
    protected void onUpdate(PolicyModel result) {
        mostPopularId = result.getMostPopularId();
        trendingTopicsId = result.getTrendingTopicsId();
        topStoriesId = result.getTopStoriesId();
        helpId = result.getHelpId();
        contactEmail = result.getContactEmail();
        mediaATStoreUri = result.getMediaATStoreUri();
        termsAndConditionsUrl = result.getTermsAndConditionsUrl();
        privacyPolicyUrl = result.getPrivacyPolicyUrl();
        maxTopicsFollowed = result.getMaxTopicsFollowed();
        maxIndexesToSync = result.getMaxIndexesToSync();
        maxIndexesToSync3G = result.getMaxIndexesToSync3G();
        maxStoriesToSync = result.getMaxStoriesToSync();
        maxStoriesToSync3G = result.getMaxStoriesToSync3G();
        flavour = result.getFlavour();
        localNewsCachingRadius = result.getLocalNewsCachingRadius();
        licensesId = result.getLicensesId();
        passportBrowserPresentationModes = result.getPassportBrowserPresentationModes();
    }

    @Inject
    PolicyConfigurationProvider(PolicyFetcher dataModelFetcher) {
        super(dataModelFetcher);
    }


    @Override
    public String getContactEmail() {
        // Like every getter here, it calls blockUntilPopulated first and only then reads its
        // field. All getters therefore share the base class's wait behaviour.
        blockUntilPopulated();
        return contactEmail;
    }

    @Override
    @Nullable
    public String getFlavour() {
        blockUntilPopulated();
        return flavour;
    }

    @Override
    public String getHelpId() {
        blockUntilPopulated();
        return helpId;
    }

    @Override
    public String getLicensesId() {
        blockUntilPopulated();
        return licensesId;
    }

    @Override
    @Nullable
    public Integer getLocalNewsCachingRadius() {
        blockUntilPopulated();
        return localNewsCachingRadius;
    }

    @Override
    @Nullable
    public Integer getMaxIndexesToSync() {
        blockUntilPopulated();
        return maxIndexesToSync;
    }

    @Override
    @Nullable
    public Integer getMaxIndexesToSync3G() {
        // Mobile-network counterpart of getMaxIndexesToSync. It is read from its own policy value,
        // not derived from the other one.
        blockUntilPopulated();
        return maxIndexesToSync3G;
    }

    @Override
    @Nullable
    public Integer getMaxStoriesToSync() {
        blockUntilPopulated();
        return maxStoriesToSync;
    }

    @Override
    @Nullable
    public Integer getMaxStoriesToSync3G() {
        blockUntilPopulated();
        return maxStoriesToSync3G;
    }

    @Override
    public Integer getMaxTopicsFollowed() {
        blockUntilPopulated();
        return maxTopicsFollowed;
    }

    @Override
    public String getMediaATStoreUri() {
        blockUntilPopulated();
        return mediaATStoreUri;
    }

    @Override
    public String getMostPopularId() {
        blockUntilPopulated();
        return mostPopularId;
    }

    /**
     * @return the supported passport browser presentation modes, or null if none were given.
     */
    @Nullable
    @Override
    public String[] getPassportBrowserPresentationModes() {
        // The field is set only by onUpdate, so this returns whatever the latest policy gave.
        blockUntilPopulated();
        return passportBrowserPresentationModes;
    }

    @Override
    public String getPrivacyPolicyUrl() {
        blockUntilPopulated();
        return privacyPolicyUrl;
    }

    @Override
    public String getTermsAndConditionsUrl() {
        blockUntilPopulated();
        return termsAndConditionsUrl;
    }

    @Override
    public String getTopStoriesId() {
        // Returns the id copied from the latest policy, or null if that policy left it out.
        blockUntilPopulated();
        return topStoriesId;
    }

    @Override
    public String getTrendingTopicsId() {
        blockUntilPopulated();
        return trendingTopicsId;
    }
}
