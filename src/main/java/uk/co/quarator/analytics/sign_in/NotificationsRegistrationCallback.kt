package uk.co.quarator.analytics.sign_in

import timber.log.Timber
import uk.co.quarator.authtoolkit.notifications.NotificationRegistrationCallback
import uk.co.quarator.authtoolkit.notifications.NotificationsRegistrationFailureReason

/**
 * Logs the outcome of registering the device for the signed-in user's notifications.
 */
internal class NotificationsRegistrationCallback : NotificationRegistrationCallback {
    override fun success() {
        Timber.d("Registered for notifications")
    }

    override fun failure(reason: NotificationsRegistrationFailureReason) {
        Timber.w("Registering for notifications failed: %s", reason)
    }
}
