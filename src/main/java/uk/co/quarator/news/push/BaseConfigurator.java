package uk.co.quarator.news.push;

/**
 * Enabled and supported state come live from the push provider, while the user's choices are
 * written to the configuration store under the keys AndroidNAndBelowConfiguration reads.
 */
class BaseConfigurator implements PushService.InternalConfigurator {
    private final PushProvider pushProvider;
    private final PushService.ConfigurationStore configurationStore;
    private final AndroidVersionHelper versionHelper;

    BaseConfigurator(final PushProvider pushProvider,
                     final PushService.ConfigurationStore configurationStore,
                     final AndroidVersionHelper versionHelper) {
        this.pushProvider = pushProvider;
        this.configurationStore = configurationStore;
        this.versionHelper = versionHelper;
    }

    @Override
    public boolean isEnabled() {
        return pushProvider.isPushEnabled();
    }

    @Override
    public void setNotificationSound(final boolean notificationSound) {
        configurationStore.setBoolean(R.string.pref_key_push_notifications_sound, notificationSound);
    }

    @Override
    public boolean isSupported() {
        return pushProvider.canDeviceSupportPush();
    }

    /**
     * Legacy means a release before O, the release that introduced notification channels.
     */
    @Override
    public boolean isLegacyConfiguration() {
        return !versionHelper.isOAndUp();
    }

    @Override
    public void setConfiguredEnabled(final boolean configuredEnabled) {
        configurationStore.setBoolean(R.string.pref_key_push_notifications, configuredEnabled);
    }
}
