/*
 * Starts and stops MediaNotificationService from an injected Context, passing the info as a
 * parcelable intent extra.
 */
package uk.co.quarator.rubik.medianotification.service

import android.content.Context
import android.content.Intent
import javax.inject.Inject
import uk.co.quarator.rubik.medianotification.model.MediaNotificationInfo

class MediaNotificationServiceLauncher @Inject constructor(
    private val context: Context
) {
    companion object {
        /**
         * The service reads the extra under this same key, so both sides must agree on it.
         */
        const val NOTIFICATION_KEY = "notification_key"
        /**
         * Id the service both shows and hides its notification with.
         */
        const val NOTIFICATION_ID = 1
    }

    private fun buildIntent(notificationInfo: MediaNotificationInfo, context: Context): Intent {
        return Intent(context, MediaNotificationService::class.java).apply {
            putExtra(NOTIFICATION_KEY, notificationInfo)
        }
    }

    fun startNotificationService(notification: MediaNotificationInfo) {
        // Starting an already running service delivers the new intent to its onStartCommand rather
        // than creating a second instance.
        context.startService(buildIntent(notification, context))
    }

    fun stopNotificationService() {
        // The stop intent carries no extra; only the service class selects what is stopped.
        context.stopService(Intent(context, MediaNotificationService::class.java))
    }
}
