package bbc.mobile.news.push;

/**
 * Reads the user's push and sound preferences kept for devices on Android N and below. Both
 * default to true when never set.
 */
class AndroidNAndBelowConfiguration implements PushService.LegacyConfigurator {
    private final PushService.ConfigurationStore configurationStore;

    AndroidNAndBelowConfiguration(PushService.ConfigurationStore configurationStore) {
        this.configurationStore = configurationStore;
    }

    /**
     * Returns whether push functionality is enabled on Android N and below
     */
    @Override
    public boolean isPushEnabled() {
        return configurationStore.getBoolean(R.string.pref_key_push_notifications, true);
    }


    /**
     * Returns whether sound on push notifications is enabled on Android N and below
     */
    @Override
    public boolean isSoundEnabled() {
        return configurationStore.getBoolean(R.string.pref_key_push_notifications_sound, true);
    }


}
