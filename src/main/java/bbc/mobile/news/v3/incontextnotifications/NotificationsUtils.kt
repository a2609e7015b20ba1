/*
 * Decides whether the app can currently deliver in-context notifications. On Android O and later
 * with a non-legacy push configuration, it checks app-level notification permission and the
 * breaking-news channel. Otherwise it uses the push service's own enabled flag.
 */
package bbc.mobile.news.v3.incontextnotifications

import android.app.NotificationChannel
import android.content.Context
import android.os.Build
import androidx.annotation.RequiresApi
import androidx.core.app.NotificationManagerCompat
import uk.co.quarator.news.push.PushService

fun inContextNotificationsEnabled(context: Context, pushService: PushService): Boolean {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && !pushService.configurator.isLegacyConfiguration) {
        areBreakingNewsNotificationsEnabled(context)
    } else {
        isPushServiceEnabled(pushService)
    }
}

@RequiresApi(Build.VERSION_CODES.O)
private fun areBreakingNewsNotificationsEnabled(context: Context): Boolean {
    val notificationManager = NotificationManagerCompat.from(context.applicationContext)
    val channel: NotificationChannel? = notificationManager.getNotificationChannel("breaking-news-channel-news-app-android")
    // A missing channel counts as disabled, and so does a channel the user set to IMPORTANCE_NONE.
    val notificationChannelEnabled = channel != null && channel.importance != NotificationManagerCompat.IMPORTANCE_NONE
    return notificationManager.areNotificationsEnabled() && notificationChannelEnabled
}

private fun isPushServiceEnabled(pushService: PushService): Boolean = pushService.configurator.isEnabled
