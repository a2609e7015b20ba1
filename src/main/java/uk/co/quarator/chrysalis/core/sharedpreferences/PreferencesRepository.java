package uk.co.quarator.chrysalis.core.sharedpreferences;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import uk.co.quarator.chrysalis.core.sharedpreferences.mapper.DiscoveryApiPreference;
import uk.co.quarator.chrysalis.sync.usecase.model.SyncConfig;

/**
 * The user's settings and the app's remembered flags. Every read goes to the store, so a change
 * made through the settings screen is seen by the next read.
 */
public interface PreferencesRepository {

    boolean isAnalyticsEnabled();

    boolean isAutoPlayEnabled();

    /** The flag that sends a user through onboarding before the home screen. */
    boolean getShowOnboarding();

    void setShowOnboarding(boolean show);

    /** Whether the onboarding page stored under the string resource key is still to be shown. */
    boolean getShowOnboardingPage(@StringRes int key);

    void setShowOnboardingPage(@StringRes int key, boolean show);

    /** Forgets that onboarding and its pages were seen, so they show again. */
    void resetOnboardingStatus();

    boolean getHasSeenNotificationsDialog();

    void setHasSeenNotificationsDialog();

    boolean getHasLocalFollowsMigrated();

    void setHasLocalFollowsMigrated(boolean migrated);

    boolean isTopicsCarouselEnabled();

    void setTopicsCarouselEnabled(boolean enabled);

    boolean isTopicEnabled();

    boolean isNewHomeScreenEnabled();

    boolean isNewArticleScreenEnabled();

    void setDiscoveryFirstViewedTime(long time);

    void setArticleFirstViewedTime(long time);

    @Nullable
    String getABExperimentVariationKey();

    void setABExperimentVariationKey(String variationKey);

    @Nullable
    String getAudienceSegment();

    /** One of AppCompatDelegate's night modes. */
    int getDarkModePreference();

    String getCustomArticlePageUrl();

    String getCustomWebPageUrl();

    String getLinkResolverUrl();

    DiscoveryApiPreference getDiscoveryAPI();

    SyncConfig getSyncPreferences();
}
