package uk.co.quarator.analytics.push_notifications.analytics

import uk.co.quarator.analytics.push_notifications.PushProvider

/**
 * The application's push analytics; the Airship notification listener reports to it.
 */
interface Analytics {
    fun notificationReceived(notification: PushProvider.ProviderNotification)
    fun notificationOpened(notification: PushProvider.ProviderNotification)
}
