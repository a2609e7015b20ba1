package uk.co.quarator.analytics.push_notifications

import com.urbanairship.push.NotificationProxyActivity

/**
 * Exposes the simple name of Airship's internal NotificationProxyActivity.
 */
internal object AirshipActivityUtils {
    /**
     * simpleName is nullable; toString() turns a null into the text "null" instead of throwing.
     */
    val notificationProxyActivityName: String = NotificationProxyActivity::class.simpleName.toString()
}
