/*
 * Registers the device for push notifications through AuthToolkit by combining the app's config
 * with the Airship push token, channel ID and platform.
 */
package uk.co.quarator.analytics.sign_in

import com.urbanairship.UAirship
import uk.co.quarator.authtoolkit.AuthToolkit
import uk.co.quarator.authtoolkit.notifications.NotificationsRegistrationRequestConfig

object PushNotificationConfiguration {
    /**
     * Returns null while either the push token or the channel ID is unavailable. Otherwise it maps
     * the platform to a device OS label: for example, the Amazon platform gives AMAZON, and any
     * platform other than the two listed gives UNKNOWN.
     */
    private fun buildRegistrationConfig(appSignInConfig: AppSignInConfigModel): NotificationsRegistrationRequestConfig? {

        val pushToken = UAirship.shared().pushManager.pushToken
        val airshipChannelId = UAirship.shared().channel.id

        if (pushToken != null && airshipChannelId != null) {

            val deviceType = when (UAirship.shared().platformType) {
                UAirship.AMAZON_PLATFORM -> "AMAZON"
                UAirship.ANDROID_PLATFORM -> "ANDROID"
                else -> "UNKNOWN"
            }
            return NotificationsRegistrationRequestConfig(
                    url = appSignInConfig.url,
                    apiKey = appSignInConfig.apiKey,
                    product = appSignInConfig.product,
                    appDeviceId = pushToken,
                    channelId = airshipChannelId,
                    deviceOS = deviceType
            )
        }
        return null
    }

    fun registerForPushNotificationsWithAuthToolkit(appSignInConfig: AppSignInConfigModel) {
        val registrationConfig = buildRegistrationConfig(appSignInConfig)

        // A null config means a token or channel ID was missing, so registration is skipped here
        // without an error and no callback is created.
        if (registrationConfig != null) {
            val registrationCallback = NotificationsRegistrationCallback()
            AuthToolkit.registerForNotifications(registrationConfig, registrationCallback)
        }

    }

}
