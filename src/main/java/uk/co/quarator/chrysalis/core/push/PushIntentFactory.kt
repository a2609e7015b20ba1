package uk.co.quarator.chrysalis.core.push

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import uk.co.quarator.analytics.push_notifications.PushProvider
import uk.co.quarator.analytics.push_notifications.PushService
import uk.co.quarator.deeplink.ui.DeepLinkActivity

/**
 * A tapped notification opens its asset through the deep link screen, marked as coming from a
 * push. The push id is the request code, so each notification keeps its own intent.
 */
class PushIntentFactory(private val context: Context) : PushService.PendingIntentFactory {

    override fun newInstance(notification: PushProvider.ProviderNotification): PendingIntent =
        PendingIntent.getActivity(
            context,
            notification.pushId,
            Intent(context, DeepLinkActivity::class.java)
                .setData(notification.assetUrl?.let(Uri::parse))
                .putExtra(EXTRA_PUSH_NOTIFICATION_FLAG, true),
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

    companion object {
        /** The extra the deep link screen reads to know the link came from a push. */
        const val EXTRA_PUSH_NOTIFICATION_FLAG = "extra_push_notification_flag"
    }
}
