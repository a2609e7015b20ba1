package uk.co.quarator.authtoolkit.notifications

/**
 * What a notifications registration was made with; stored, and compared with the current values
 * to decide whether to register again.
 */
data class NotificationsRegistrationDetails(
    val registered: Boolean,
    val appDeviceId: String,
    val channelId: String
)
