package bbc.mobile.news.push;

/**
 * Getters read live state from the push provider, but setters write the configuration store. A
 * value passed to a setter is therefore not what the matching getter returns.
 */
class BaseConfigurator implements PushService.InternalConfigurator {
    private final PushProvider pushProvider;
    private final PushService.ConfigurationStore configurationStore;
    private final AndroidVersionHelper versionHelper;

    BaseConfigurator(PushProvider pushProvider, PushService.ConfigurationStore configurationStore,
                     AndroidVersionHelper versionHelper) {
        this.pushProvider = pushProvider;
        this.configurationStore = configurationStore;
        this.versionHelper = versionHelper;
    }

    /**
     * Returns whether push functionality is enabled or not.
     */
    @Override
    public boolean isEnabled() {
        return pushProvider.isRegistered();
    }


    /**
     * Returns whether sound on push notifications is enabled or not.
     */
    @Override
    public boolean isSoundEnabled() {
        return pushProvider.isAlertsEnabled();
    }

    /**
     * Sets whether push functionality is enabled.
     */
    @Override
    public void setEnabled(boolean isEnabled) {
        // Writes the same key that the legacy configurator reads in isPushEnabled.
        configurationStore.putBoolean(R.string.pref_key_push_notifications, isEnabled);
    }

    /**
     * Returns whether the device is treated as Android N or below.
     */
    @Override
    public boolean isLegacyAndroid() {
        return !(versionHelper.isModernAndroid());
    }


    /**
     * Sets whether sound on push notifications is enabled or not.
     */
    @Override
    public void setSoundEnabled(boolean isEnabled) {
        // Writes the same key that the legacy configurator reads in isSoundEnabled.
        configurationStore.putBoolean(R.string.pref_key_push_notifications_sound, isEnabled);
    }

}
