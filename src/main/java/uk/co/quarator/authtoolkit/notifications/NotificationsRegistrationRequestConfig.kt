package uk.co.quarator.authtoolkit.notifications

/**
 * What the app registers for push notifications with: the service's URL and API key, and this
 * install's product, device, channel and OS.
 */
data class NotificationsRegistrationRequestConfig(
    val url: String,
    val apiKey: String,
    val product: String,
    val appDeviceId: String,
    val channelId: String,
    val deviceOS: String
)
