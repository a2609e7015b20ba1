package bbc.mobile.news.push;

import android.support.annotation.StringRes;

/**
 * Reads test settings from the configuration store. Unset strings fall back to null.
 */
class TestModeConfigurator implements PushService.TestConfigurator {
    private final PushProvider pushProvider;
    private final PushService.ConfigurationStore configurationStore;

    TestModeConfigurator(PushProvider provider, PushService.ConfigurationStore configurationStore) {
        this.pushProvider = provider;
        this.configurationStore = configurationStore;
    }

    /**
     * Returns whether test mode is switched on and all test settings are present.
     */
    @Override
    public boolean isTestModeEnabled() {
        boolean isTestMode = configurationStore.getBoolean(R.string.pref_key_internal_enable_push_notifications, false);
        // Requires the switch plus all four strings to be non-null. An empty string still counts
        // as present.
        return isTestMode && getClientKey() != null && getSecret() != null && getGcmId() != null && getNotificationTag() != null;
    }

    /**
     * Gets the client key
     */
    @Override
    public String getClientKey() {
        return getPreference(R.string.pref_key_notification_client_key);
    }

    /**
     * Gets the secret key
     */
    @Override
    public String getSecret() {
        return getPreference(R.string.pref_key_notification_secret);
    }

    /**
     * Gets the google messaging id
     */
    @Override
    public String getGcmId() {
        return getPreference(R.string.pref_key_gcm_id);
    }

    /**
     * Gets the notification tag
     */
    public String getNotificationTag() {
        return getPreference(R.string.pref_key_notification_tag);
    }

    /**
     * Returns whether or not to impersonate Android N on an Android O device
     */
    @Override
    public boolean isImpersonatingAndroidN() {
        // Off by default. When on, an O or later device is treated as N or below.
        return configurationStore.getBoolean(R.string.pref_key_push_impersonate_android_n, false);
    }

    private String getPreference(@StringRes int key) {
        return configurationStore.getString(key, null);
    }


}
