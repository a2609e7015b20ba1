/*
 * Holds two display preferences, compact mode and the My News by Topic carousel, backed by shared
 * preferences. The constructor first runs two one-time migrations, each guarded by a marker key
 * that is written once the migration has run, then caches compact mode in a field. Changing either
 * setting persists the new value, sends an analytics action and posts an event-bus event, but only
 * when the value actually changes. Tablets are always treated as non-compact.
 */
package bbc.mobile.news.v3.managers;

import android.content.Context;

import bbc.mobile.news.v3.common.BBCNews;
import bbc.mobile.news.v3.common.ContextManager;
import bbc.mobile.news.v3.common.R;
import bbc.mobile.news.v3.common.analytics.AnalyticsManager;
import bbc.mobile.news.v3.common.util.DeviceUtils;
import bbc.mobile.news.v3.common.util.EventBus;
import bbc.mobile.news.v3.common.util.SharedPreferencesManager;

public class UserPreferences {
    private boolean mIsCompactMode;
    private static final String OLD_DEFAULT_BG_DOWNLOAD_PERIOD = "10800";

    public static UserPreferences get() {
        return Loader.INSTANCE;
    }

    private static class Loader {
        static UserPreferences INSTANCE = new UserPreferences();
    }

    public UserPreferences() {
        /*
        If the previous preference (compact mode) was already on, then turn My News by Topic carousel on as well.
         */
        String hasCheckedCompactModeCarouselPrefKey = getContext().getString(R.string.pref_key_check_compact_mode);
        // The marker's presence, not its value, decides whether this migration has run, so it runs
        // on the first construction only.
        boolean hasCheckedCompactModeCarousel = SharedPreferencesManager.getPreferences()
                .contains(hasCheckedCompactModeCarouselPrefKey);
        if (!hasCheckedCompactModeCarousel) {
            boolean compactModeEnabled = SharedPreferencesManager.getPreferences()
                    .getBoolean(getContext().getString(R.string.pref_key_compact_mode), false);
            if (compactModeEnabled) {
                // An empty sender turns the carousel on without sending an analytics action,
                // though the change event is still posted.
                setMyNewsByTopicCarousel(true, "");
            }
            SharedPreferencesManager.getPreferences().edit().putBoolean(hasCheckedCompactModeCarouselPrefKey, true)
                    .apply();
        }

        /*
        If the previous period was the old default period (10800), then change it to the new default.
         */
        String hasUpdatedDefaultBackgroundContentDownload = getContext()
                .getString(R.string.pref_key_updated_default_bg_content_download);
        boolean hasUpdatedDefaultBackgroundContentDownloadValue = SharedPreferencesManager.getPreferences()
                .contains(hasUpdatedDefaultBackgroundContentDownload);
        if (!hasUpdatedDefaultBackgroundContentDownloadValue) {
            // A missing period defaults to the empty string, which never matches, so only a stored
            // "10800" (compared ignoring case) is replaced with the new default.
            String currentPeriod = SharedPreferencesManager.getPreferences()
                    .getString(getContext().getString(R.string.pref_key_sync_period), "");
            if (currentPeriod.equalsIgnoreCase(OLD_DEFAULT_BG_DOWNLOAD_PERIOD)) {
                SharedPreferencesManager.getPreferences().edit()
                        .putString(getContext().getString(R.string.pref_key_sync_period),
                                getContext().getString(R.string.new_default_bg_download_period))
                        .apply();
            }
            SharedPreferencesManager.getPreferences().edit()
                    .putBoolean(hasUpdatedDefaultBackgroundContentDownload, true)
                    .apply();
        }

        String compactModeKey = ContextManager.getContext().getString(R.string.pref_key_compact_mode);
        // Read after the migrations; later reads go through this cached field, not the stored
        // preference.
        mIsCompactMode = SharedPreferencesManager.getPreferences().getBoolean(compactModeKey, false);
    }

    private Context getContext() {
        return ContextManager.getContext();
    }

    public boolean isMyNewsByTopicCarouselEnabled() {
        return SharedPreferencesManager.isMyNewsByTopicCarouselEnabled();
    }

    public void setMyNewsByTopicCarousel(boolean myNewsByTopicCarouselEnabled, String sender) {
        boolean currentPreference = isMyNewsByTopicCarouselEnabled();
        // Setting the current value again is a no-op, with no write, analytics or event.
        if (myNewsByTopicCarouselEnabled != currentPreference) {
            currentPreference = myNewsByTopicCarouselEnabled;
            SharedPreferencesManager.setMyNewsByTopicCarousel(currentPreference);
            // sender must not be null, since length() is called on it; an empty string skips
            // analytics only.
            if (sender.length() > 0) {
                if (currentPreference) {
                    BBCNews.get().getAnalyticsManager().sendAction(sender, "compact-viewing-carousel-mode-on",
                            AnalyticsManager.AnalyticsEventsHelper.emptyLabelMap());
                } else {
                    BBCNews.get().getAnalyticsManager().sendAction(sender, "compact-viewing-carousel-mode-off",
                            AnalyticsManager.AnalyticsEventsHelper.emptyLabelMap());
                }
            }
            EventBus.get().send(new EventBus.MyNewsByTopicCarouselChangedEvent());
        }
    }

    public boolean isCompactMode() {
        // Tablets report false whatever value is stored.
        if (DeviceUtils.isTablet()) {
            return false;
        }
        return mIsCompactMode;
    }

    public void setCompactMode(final boolean isCompactMode, final String origin) {
        // On tablets the request is dropped and nothing is saved, logged or posted, so the stored
        // preference keeps its previous value.
        if (DeviceUtils.isTablet()) {
            mIsCompactMode = false;
            return;
        }
        if (isCompactMode != mIsCompactMode) {
            mIsCompactMode = isCompactMode;
            // commit() writes synchronously on the calling thread, unlike the apply() calls in the
            // constructor.
            SharedPreferencesManager.getPreferences().edit().putBoolean(
                    ContextManager.getContext().getString(R.string.pref_key_compact_mode), mIsCompactMode).commit();
            if (mIsCompactMode) {
                BBCNews.get().getAnalyticsManager().sendAction(origin, "compact-viewing-mode-on",
                        AnalyticsManager.AnalyticsEventsHelper.emptyLabelMap());
            } else {
                BBCNews.get().getAnalyticsManager().sendAction(origin, "compact-viewing-mode-off",
                        AnalyticsManager.AnalyticsEventsHelper.emptyLabelMap());
            }
            EventBus.get().send(new EventBus.CompactModeChangedEvent());
        }
    }

    public void toggleCompactMode(final String origin) {
        // Toggles from the cached field, so on a tablet this only clears the field and returns.
        setCompactMode(!mIsCompactMode, origin);
    }
}
