package uk.co.quarator.analytics.push_notifications.airship

import android.content.Context
import com.urbanairship.push.NotificationInfo
import uk.co.quarator.analytics.push_notifications.PushService

/**
 * Reports posted and opened notifications to the analytics that the application supplies through
 * PushService.Dependencies; an application without them reports nothing.
 */
class NotificationListener(private val context: Context) : com.urbanairship.push.NotificationListener {

    private val analytics
        get() = (context.applicationContext as? PushService.Dependencies)?.getAnalytics()

    override fun onNotificationPosted(notificationInfo: NotificationInfo) {
        analytics?.notificationReceived(NotificationPayload.create(notificationInfo.message, notificationInfo.notificationId))
    }

    /**
     * Returns false, so the notification's content intent still opens the story.
     */
    override fun onNotificationOpened(notificationInfo: NotificationInfo): Boolean {
        analytics?.notificationOpened(NotificationPayload.create(notificationInfo.message, notificationInfo.notificationId))
        return false
    }
}
