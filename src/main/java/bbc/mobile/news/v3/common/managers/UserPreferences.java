package bbc.mobile.news.v3.common.managers;

import android.content.Context;
import android.content.SharedPreferences;

import bbc.mobile.news.v3.common.ContextManager;
import bbc.mobile.news.v3.common.R;
import bbc.mobile.news.v3.common.util.DeviceUtils;
import bbc.mobile.news.v3.common.util.EventBus;
import bbc.mobile.news.v3.common.util.SharedPreferencesManager;

import uk.co.quarator.localconfiguration.LocalConfiguration;

/**
 * Shared store for UI state preferences (compact mode and the MyNews By Topic carousel), backed
 * by {@link SharedPreferences}.
 */
public class UserPreferences {

    private boolean compactMode;

    private final LocalConfiguration localConfiguration;

    /**
     * Runs two one-time migrations, each guarded by a marker key. It then loads compact mode.
     */
    public UserPreferences() {

        String checkedCompactModePref = ContextManager.getContext()
                .getString(R.string.pref_key_check_compact_mode);

        // The marker is written whether or not the compact-mode flag was set, so later launches
        // skip this block.
        if (!SharedPreferencesManager.getPreferences().contains(checkedCompactModePref)) {
            if (SharedPreferencesManager.getPreferences().getBoolean(
                    ContextManager.getContext().getString(R.string.pref_key_compact_mode), false))
                setMyNewsByTopicCarousel(true, "");
            SharedPreferencesManager.getPreferences().edit().putBoolean(checkedCompactModePref,
                    true).apply();
        }

        String checkedDefaultBgKey = ContextManager.getContext()
                .getString(R.string.pref_key_updated_default_bg_content_download);

        // Only a stored sync period equal to "10800", compared ignoring case, is replaced with the
        // new default. A missing key reads as "" and is left alone. The marker is then written so
        // this check runs once.
        if(!SharedPreferencesManager.getPreferences().contains(checkedDefaultBgKey)) {
            if(SharedPreferencesManager.getPreferences().getString(
                    ContextManager.getContext().getString(R.string.pref_key_sync_period),
                    "").equalsIgnoreCase("10800")) {
                SharedPreferencesManager.getPreferences().edit().putString(
                        ContextManager.getContext().getString(R.string.pref_key_sync_period),
                        ContextManager.getContext().getString(R.string.new_default_bg_download_period))
                        .apply();
            }
            SharedPreferencesManager.getPreferences().edit()
                    .putBoolean(checkedDefaultBgKey, true).apply();
        }

        String compactModePref = ContextManager.getContext()
                .getString(R.string.pref_key_compact_mode);

        // Defaults to off when the key was never stored.
        compactMode = SharedPreferencesManager.getPreferences()
                .getBoolean(compactModePref, false);

        // Must come after compactMode is read, because isCompactMode() returns that field.
        localConfiguration = new LocalConfiguration(isCompactMode());
    }

    /**
     * Sets compact mode, stores it and notifies listeners when it changes. Compact mode is
     * always off on tablets.
     *
     * @param enabled whether compact mode should be on.
     */
    public void setCompactMode(boolean enabled, String fromElement) {
        // On tablets the field is forced off, with nothing stored and no event sent.
        if (DeviceUtils.isTablet()) {
            compactMode = false;
        } else {
            // Passing the current value is a no-op: no write, no event, no config change.
            if (enabled != compactMode) {
                compactMode = enabled;

                // commit() writes synchronously, so the stored value is in place before the event
                // below is sent.
                SharedPreferencesManager.getPreferences()
                        .edit()
                        .putBoolean(ContextManager.getContext().getString(R.string.pref_key_compact_mode),
                                compactMode)
                        .commit();

                EventBus.get().send(new EventBus.CompactModeChangedEvent());

                // Keeps localConfiguration in step with the field before its listeners are told.
                localConfiguration.setCompactMode(isCompactMode());
                localConfiguration.notifyLocalConfigChange();
            }
        }
    }

    /**
     * Set whether the MyNews By Topic carousel is enabled or not
     * @param useCarousel enabled or disabled
     */
    public void setMyNewsByTopicCarousel(boolean useCarousel,String fromElement) {
        // If new value differs from the current
        if(useCarousel != isMyNewsByTopicCarouselEnabled()) {
            SharedPreferencesManager.setMyNewsByTopicCarousel(useCarousel);
            notifyMyNewsByTopicCarouselChange(useCarousel,fromElement);
        }
    }

    public static UserPreferences get() {
        return UserPreferences.Loader.instance;
    }

    public LocalConfiguration getLocalConfiguration() {
        return localConfiguration;
    }

    /**
     * Returns true if compact mode is enabled, false otherwise. Will always return false on
     * tablets.
     *
     * @return true if compact mode is enabled, false otherwise. Returns false on tablets.
     */
    public boolean isCompactMode() {
        if (DeviceUtils.isTablet()) return false;
        return compactMode;
    }

    /**
     * Read straight from storage each time, unlike compact mode, which is cached in a field.
     */
    public boolean isMyNewsByTopicCarouselEnabled() {
        return SharedPreferencesManager.isMyNewsByTopicCarouselEnabled();
    }

    public void notifyMyNewsByTopicCarouselChange(boolean enabled, String fromElement) {
        EventBus.get().send(new EventBus.MyNewsByTopicCarouselChangedEvent());
    }

    /**
     * Toggle compact mode ui preference
     */
    public void toggleCompactMode() {
        // Toggles the field, not isCompactMode(). On tablets that requests true, which
        // setCompactMode forces back to false.
        setCompactMode(!compactMode, "double_tap");
    }

    /**
     * Holder idiom: the instance is created on the first get(), and class initialisation makes
     * that thread-safe.
     */
    private static class Loader {
        static UserPreferences instance = new UserPreferences();
    }
}
