/*
 * Test configurator reading its values from the ConfigurationStore, except device identifier and
 * provider name, which come from the push provider; stored strings read as null when absent.
 */
package uk.co.quarator.news.push;

import androidx.annotation.StringRes;

class TestModeConfigurator implements PushService.TestConfigurator {

    private final PushService.ConfigurationStore store;
    private final PushProvider provider;

    TestModeConfigurator(final PushProvider provider, final PushService.ConfigurationStore store) {
        this.provider = provider;
        this.store = store;
    }

    @Override
    public boolean isTestMode() {
        // Test mode needs the internal push flag set plus a client key, secret, GCM id and
        // notification tag all present; one missing value turns it off. Device identifier and
        // provider name are not checked.
        return store.getBoolean(R.string.pref_key_internal_enable_push_notifications, false) &&
                getClientKey() != null &&
                getClientSecret() != null &&
                getGCMId() != null &&
                getNotificationTag() != null;
    }

    /**
     * The null default makes an unset preference read as null, which isTestMode relies on.
     */
    private String getStringPref(@StringRes final int prefId) {
        return store.getString(prefId, null);
    }

    @Override
    public String getClientKey() {
        return getStringPref(R.string.pref_key_notification_client_key);
    }

    @Override
    public String getClientSecret() {
        return getStringPref(R.string.pref_key_notification_secret);
    }

    @Override
    public String getDeviceIdentifier() {
        return provider.deviceIdentifier();
    }

    @Override
    public String getGCMId() {
        return getStringPref(R.string.pref_key_fcm_id);
    }

    @Override
    public String getNotificationTag() {
        return getStringPref(R.string.pref_key_notification_tag);
    }

    @Override
    public String getProviderName() {
        return provider.name();
    }

    @Override
    public boolean impersonateAndroidNAndLower() {
        // Defaults to false, so the real version check applies unless this preference is set.
        return store.getBoolean(R.string.pref_key_push_impersonate_android_n, false);
    }

    @Override
    public void setImpersonateAndroidNAndLower(final boolean impersonateAndroidNAndLower) {
        // Writes the same store key that impersonateAndroidNAndLower reads, so later isOAndUp
        // checks see the change.
        store.setBoolean(R.string.pref_key_push_impersonate_android_n, impersonateAndroidNAndLower);
    }

}
