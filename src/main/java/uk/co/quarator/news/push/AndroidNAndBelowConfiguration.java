/*
 * Reads the user's legacy push choices (notification sound, push on or off) back from the
 * configuration store, under the same resource keys BaseConfigurator writes them to.
 */
package uk.co.quarator.news.push;

class AndroidNAndBelowConfiguration implements PushService.LegacyConfigurator {
    private final PushService.ConfigurationStore configurationStore;

    AndroidNAndBelowConfiguration(final PushService.ConfigurationStore configurationStore) {
        this.configurationStore = configurationStore;
    }

    @Override
    public boolean isNotificationSound() {
        // True is passed with the key as the value to fall back on, so sound counts as on before
        // any choice is stored.
        return configurationStore.getBoolean(R.string.pref_key_push_notifications_sound, true);
    }

    @Override
    public boolean isConfiguredEnabled() {
        return configurationStore.getBoolean(R.string.pref_key_push_notifications, true);
    }
}
