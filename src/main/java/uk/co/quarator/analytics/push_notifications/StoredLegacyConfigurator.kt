package uk.co.quarator.analytics.push_notifications

/**
 * The user's push and sound choices as kept in the configuration store for Android N and below.
 * Both default to true when never set.
 */
class StoredLegacyConfigurator(
    private val configurationStore: PushService.ConfigurationStore
) : PushService.LegacyConfigurator {

    override val isConfiguredEnabled: Boolean
        get() = configurationStore.getBoolean(R.string.pref_key_push_notifications, true)

    override val isNotificationSound: Boolean
        get() = configurationStore.getBoolean(R.string.pref_key_push_notifications_sound, true)
}
